/*
 * Sends tracking GET requests to URLs mapped through ApiRouter, and reads three feature switches
 * from config.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.tencent.ams.monitor.sdk.api.ApiRouter;

/**
 * track 相关工具类
 */
public class TrackingUtils {

    /**
     * 根据开关状态执行对应的 track 功能
     */
    public static void reportIfEnabled(String trackUrl) {

        // The default of 1 keeps tracking on; only an explicit 0 disables it.
        if (AdSdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 88), 1) == 0) {
            return;
        }

        if (TextUtils.isEmpty(trackUrl)) {
            return;
        }

        // ApiRouter is initialised on every call with a config string before route maps the URL,
        // and the routed result is what gets requested.
        ApiRouter.getInstance()
                .init(AdSdkContext.getInstance().getContext(),
                        AdSdkContext.getInstance().getConfigManager().getString(Base64DecryptUtils.decrypt(new byte[]{}, 93)));
        HttpGetUtil.sendGetRequest(
                ApiRouter.getInstance().route(trackUrl));

    }

    /**
     * Each of these three returns true when its config value is 0, which is also the default, so
     * the features count as enabled unless config sets a non-zero value.
     */
    public static boolean isFeatureOneEnabled() {
        return AdSdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 18), 0) == 0;
    }

    public static boolean isFeatureTwoEnabled() {
        return AdSdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 70), 0) == 0;
    }

    public static boolean isFeatureThreeEnabled() {
        return AdSdkContext.getInstance().getConfigManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 231), 0) == 0;
    }
}
