/*
 * Builds analytics AdAction records for ad events and sends them through the tracker named by
 * trackerId. buildAction names the action after the event, with or without the tag. It adds the
 * common app fields from addCommonParams, the EventParams numbers when they are given, the event
 * name, and the reason when it is non-empty; trackAction then passes the action to Analytics. Only
 * the application context is kept, so a caller's Activity is not held by the tracker.
 */
package AppInfo.NativeAdView.sdk.ad.internal.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import AppInfo.NativeAdView.sdk.ad.internal.common.app.AppUtils;
import AppInfo.NativeAdView.sdk.ad.internal.common.device.DeviceInfo;

public class AdActionTracker {
    // 上报时使用的 action tag，为空时不带 tag
    public String tag;
    public Context context;
    public Analytics analytics;
    public String trackerId;

    public AdActionTracker(Context context, String id) {
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = id;
    }

    /**
     * event must be non-null because its name() is read twice. A null sdkEvent leaves out all six
     * metric params, and a null or empty reason leaves out the reason param.
     */
    public AdAction buildAction(String tag, AdEvent event, EventParams sdkEvent,
                                   String reason) {
        AdAction adAction;
        if (TextUtils.isEmpty(tag)) {
            adAction = Actions.newAdAction(event.name());
        } else {
            adAction = Actions.newAdAction(tag, event.name());
        }
        addCommonParams(adAction);
        if (sdkEvent != null) {
            int width = sdkEvent.width;
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 110), width);
            int height = sdkEvent.height;
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 41), height);
            int cache = sdkEvent.cacheBitmap;
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 13), cache);
            int DecryptUtils = sdkEvent.DecryptUtils;
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 7), DecryptUtils);
            int context = sdkEvent.context;
            adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 99), context);
            int classLookup = sdkEvent.classLookup;
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 120), classLookup);
        }
        String eventName = event.name();
        adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 67), eventName);
        if (!TextUtils.isEmpty(reason)) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 181), reason);
        }

        return adAction;
    }

    /**
     * Adds the Android release from DeviceInfo.getSdkName, the package name, the version code (-1
     * or -2 when package info is missing or the app is disabled), the SDK id and the current time
     * in milliseconds. The timestamp is taken when the action is built, not when it is sent.
     */
    public void addCommonParams(Action adAction) {
        String packageName = context.getPackageName();
        String sdkName = DeviceInfo.getSdkName(context);

        Action withPackage = adAction.addParam(HexDecryptUtils.decrypt(new byte[]{}, 138), sdkName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 112), packageName);
        int versionCode =  AppUtils.getVersionCode(context);
        Action withVersion = withPackage.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 202), versionCode);
        String sdkId = AppUtils.getSdkId(context);
        Action withSdkId = withVersion.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 165), sdkId);
        long currentTimeMillis = System.currentTimeMillis();
        withSdkId.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 185), currentTimeMillis);
    }

    /**
     * 统计接口
     */
    public void trackAction(AdAction action) {
        // getTracker is called with trackerId on each report, and the action is tracked under a
        // fixed first argument.
        analytics.getTracker(trackerId).track(HexDecryptUtils.decrypt(new byte[]{}, 89), action);
    }
}
