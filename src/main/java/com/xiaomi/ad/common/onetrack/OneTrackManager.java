/*
 * Holds a lazily created singleton that wraps one OneTrack tracker. initialize builds the
 * configuration, creates the tracker and sets OneTrack flags, and each further call replaces the
 * tracker. trackEvent forwards events to the tracker and logs the event name. initialize must run
 * first, because tracker stays null until then and trackEvent would throw NullPointerException.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import sdk.core.service.config.AdSdkSwitches;

public class OneTrackManager {

    // 单例实例
    public static volatile OneTrackManager instance;

    // 内部OneTrack追踪实例
    public OneTrack tracker;

    /**
     * 获取OneTrackManager单例实例
     * 采用双重检查锁定模式确保线程安全
     *
     * @return OneTrackManager实例
     */
    public static OneTrackManager getInstance() {
        // The unsynchronized first check avoids locking once the instance exists, and volatile
        // makes the fully constructed object visible to other threads.
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OneTrack SDK
     * 配置并创建OneTrack追踪器
     *
     * @param context 应用上下文
     */
    public void initialize(Context context) {
        // 启用OneTrack网络访问功能
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);

        // 构建OneTrack配置对象
        Configuration config = new Configuration.Builder()
                .setExceptionCatcherEnable(true)  // 启用异常捕获功能
                .setMode(OneTrack.Mode.SDK)       // SDK模式
                .setChannel(HexDecryptUtils.decrypt(new byte[]{}, 186))  // 设置渠道标识
                .setAutoTrackActivityAction(false) // 关闭Activity自动追踪功能
                .setAppId(Base64DecryptUtils.decrypt(new byte[]{}, 251)) // 设置应用ID
                .build();

        // 创建追踪器实例
        tracker = OneTrack.createInstance(context.getApplicationContext(), config);
        // Set as soon as the tracker exists, before any event can be sent through it.
        tracker.setCustomPrivacyPolicyAccepted(true);  // 设置隐私政策已接受

        // 根据配置设置调试模式
        OneTrack.setDebugMode(AdSdkSwitches.getInstance().debugMode);
        // These are static calls on the OneTrack class rather than on tracker.
        OneTrack.setDisable(false);  // 确保OneTrack功能启用
        OneTrack.setTestMode(false); // 设置为非测试模式

        // 记录初始化成功日志
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 106);
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 194);
        MLog.i(tag, message);
    }

    /**
     * 记录自定义事件
     * 用于追踪应用中特定事件
     *
     * @param eventName 事件名称
     * @param params 事件参数
     */
    public void trackEvent(String eventName, Map<String, Object> params) {
        // 使用OneTrack记录事件
        tracker.track(eventName, params);
        
        // 记录事件日志用于调试
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 88);
        // The message is the decoded prefix followed by eventName, and a null name is appended as
        // the text null.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 137) + eventName;
        MLog.i(tag, message);
    }

}
