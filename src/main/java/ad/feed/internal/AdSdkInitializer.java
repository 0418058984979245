/*
 * Initialises the ad mediation SDK through a lazily created shared instance and records whether
 * that succeeded. If initialized is already true, initSdk answers the caller at once. Otherwise it
 * builds a config whose debug flag comes from the device debug mode and whose staging flag follows
 * a package-name match, logs one tracking field, and starts SDK init with the app's label. The
 * SDK's first success sets the flag, and every success posts the caller's callback to the main
 * thread; a failure only logs, and resets the flag if no success has been counted yet.
 */
package ad.feed.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import ad.common.core.app.internal.MiCommonHolder;
import ad.common.core.internal.util.LogUtils;
import ad.common.core.internal.util.ThreadUtils;

/**
 * 应用级别的持有者类，用于管理SDK初始化状态
 * 提供SDK初始化相关方法，并管理全局共享状态
 */
public class AdSdkInitializer {
    /* 单例实例 */
    public static AdSdkInitializer instance;
    /* 已回调次数 */
    public int callbackCount;
    /* 日志中使用的名称 */
    public String appName = HexDecryptUtils.decrypt(new byte[]{}, 25);
    /* SDK初始化状态 */
    public boolean initialized = false;

    /**
     * 设置初始化状态
     * @param holder 持有者实例
     * @param initialized 初始化状态是否完成
     * @return 设置的值
     */
    public static boolean setInitialized(AdSdkInitializer holder, boolean initialized) {
        holder.initialized = initialized;
        return initialized;
    }

    public static String getAppName(AdSdkInitializer holder) {
        return holder.appName;
    }

    /**
     * 获取单例实例
     * @return AppHolder实例
     */
    public static AdSdkInitializer getInstance() {
        // Created on the first call without any locking; every later call returns the same
        // instance.
        if (instance == null) {
            instance = new AdSdkInitializer();
        }
        return instance;
    }

    /**
     * 增加计数
     * @return 增加前的计数值
     */
    public static int incrementCallbackCount(AdSdkInitializer holder) {
        // Post-increment: on the first success this returns 0 and leaves the field at 1.
        return holder.callbackCount++;
    }

    /**
     * 获取计数
     * @return 计数值
     */
    public static int getCallbackCount(AdSdkInitializer holder) {
        return holder.callbackCount;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 加载应用名称
     * @return 应用名称，失败返回空字符串
     */
    public String loadAppName() {
        try {
            Context context = MiCommonHolder.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // The label the package manager reports for this app; the empty string is returned
            // only when the app's own package is not found.
            return packageManager.getApplicationLabel(appInfo)
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 初始化SDK
     * @param appId 应用ID
     * @param callback 初始化回调
     */
    public void initSdk(String appId, InitCallback callback) {
        // 检查是否已初始化，避免重复初始化
        if (this.initialized) {
            // When already initialized, the callback runs at once on the caller's thread, not
            // through the main-thread post used after a fresh init.
            if (callback != null) {
                callback.onSuccess();
            }
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 217);
            LogUtils.log(tag, this.appName + HexDecryptUtils.decrypt(new byte[]{}, 170));
            return;
        } else {
            // 包名匹配时使用测试环境
            boolean isStaging = TextUtils.equals(MiCommonHolder.getInstance().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{}, 183));
            // 获取应用名称
            String s = this.loadAppName();
            // 判断是否开启调试
            boolean isDebug;
            // SDK debug output is on only when the device debug mode is exactly 1.
            isDebug = DeviceInfo.getDebugMode() == 1;
            // 构建SDK配置
            MIMOAdSdkConfig sdkconfig = new MIMOAdSdkConfig.Builder()
                    .setDebug(isDebug)
                    .setStaging(isStaging)
                    .build();
            // 读取埋点内容并记录日志
            try {
                // A tracking action is built only so one field of its content can be logged; any
                // exception here is ignored and init carries on.
                BaseAction baseAction = new BaseAction.Builder(MiCommonHolder.getInstance().getApplication())
                        .action(HexDecryptUtils.decrypt(new byte[]{}, 219))
                        .tagId("")
                        .triggerId("")
                        .build();
                String adtag = baseAction.mContent.optString(Base64DecryptUtils.decrypt(new byte[]{}, 245));
                String tag2 = HexDecryptUtils.decrypt(new byte[]{}, 29);
                LogUtils.log(tag2, this.appName + HexDecryptUtils.decrypt(new byte[]{}, 28) + adtag);
            } catch (Exception e) {
                // 忽略日志记录失败
            }
            // initialized stays false until onSuccess runs, so initSdk calls made before then also
            // reach this point and start another SDK init.
            MiMoNewSdk.init(
                    MiCommonHolder.getInstance().getApplication(), appId, s, sdkconfig, new IMediationConfigInitListener() {
                        @Override
                        public void onFailed(int errorCode) {
                            String message = AdSdkInitializer.getAppName(AdSdkInitializer.this) + Base64DecryptUtils.decrypt(new byte[]{}, 231) + errorCode;
                            LogUtils.log(Base64DecryptUtils.decrypt(new byte[]{}, 238), message);
                            // The flag is reset only before the first success; once callbackCount
                            // is 1, a later failure leaves initialized true.
                            if (AdSdkInitializer.getCallbackCount(AdSdkInitializer.this) == 0) {
                                AdSdkInitializer.setInitialized(AdSdkInitializer.this, false);
                            }
                        }

                        @Override
                        public void onSuccess() {
                            String tag = HexDecryptUtils.decrypt(new byte[]{}, 130);
                            String message = AdSdkInitializer.getAppName(AdSdkInitializer.this) + Base64DecryptUtils.decrypt(new byte[]{}, 225);
                            LogUtils.log(tag, message);
                            // Only the first success increments the count and sets the flag; every
                            // success still posts the callback below.
                            if (AdSdkInitializer.getCallbackCount(AdSdkInitializer.this) == 0) {
                                AdSdkInitializer.incrementCallbackCount(AdSdkInitializer.this);
                                AdSdkInitializer.setInitialized(AdSdkInitializer.this, true);
                            }
                            // The caller's callback goes to the main thread, whichever thread the
                            // SDK reports success on.
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                }
                            });
                        }
                    }
            );
        }
    }

    /**
     * SDK初始化回调接口
     */
    public interface InitCallback {
        /**
         * 初始化完成回调
         */
        void onSuccess();
    }
}
