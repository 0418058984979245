/*
 * Looks up configuration values through a native method and returns them as strings, falling back
 * to "" when the NativeConfigState switch is off or the native result is null. resolveValue is the
 * single lookup path, with debug logging before and after the native call. resolveDefaultValue and
 * getJsonValue build on it; getJsonValue parses the looked-up text as a JSON object and returns
 * one of its keys. A static Releasable slot is filled by setCallback and invoked by
 * releaseCallback, while initLibrary forwards to the native bridge's initialize.
 */
package com.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.nativebridge2.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import sdkcore.runtime.support.logging.output.Logger;
import sdkcore.runtime.support.state.holder.NativeConfigState;

public final class ConfigHelper {
    /**
     * Holds the last Releasable passed to setCallback, and a later call replaces an earlier one;
     * while it is null, releaseCallback does nothing.
     */
    private static Releasable callback;

    private ConfigHelper() {
    }

    /**
     * 记录要解析的键值，开关开启时通过本地 native 方法解析
     *
     * @param key 键值
     * @return 解析结果，开关未开启或结果为 null 时返回 ""
     */
    public static String resolveValue(String key) {
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 213);
        str = str + key;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 71), str);
        // The native lookup runs only while the shared NativeConfigState reports enabled;
        // otherwise no native call is made and "" is returned.
        if (NativeConfigState.getInstance().isEnabled()) {
            String value = hGnoxbOzBKQPPWBWPAy(key);
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 204) + key + HexDecryptUtils.decrypt(new byte[]{}, 119) + value;
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 140), msg);
            // A null native result becomes "", so this method never returns null.
            return value == null ? "" : value;
        }

        return "";
    }

    /**
     * 解析默认键对应的值
     *
     * @return 解析结果
     */
    public static String resolveDefaultValue() {
        return resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 235));
    }

    /**
     * Declared native, so calling it before its implementation is registered with the JVM throws
     * UnsatisfiedLinkError.
     */
    public native static String hGnoxbOzBKQPPWBWPAy(String key);

    /**
     * 通知已设置的回调（若有）
     */
    public static void releaseCallback() {
        if (callback != null) {
            callback.release();
        }
    }

    public static void initLibrary() {
        NativeBridge.initialize();
    }

    /**
     * 从解析得到的 JSON 配置中读取指定键的值，不存在或解析失败时返回 ""
     */
    public static String getJsonValue(String appKey) {
        String configKey = Base64DecryptUtils.decrypt(new byte[]{}, 100);
        String value = resolveValue(configKey);
        String value2 = "";
        // An empty or disabled lookup skips parsing, so no JSONException is raised and "" is
        // returned.
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                if (jsonObject.has(appKey)) {
                    // String.valueOf turns any JSON value into text: a number 5 gives "5", a
                    // nested object gives its JSON text, and a JSON null gives "null".
                    value2 = String.valueOf(jsonObject.get(appKey));
                }
            } catch (JSONException e) {
                // Malformed JSON is printed and the method continues, returning "".
                e.printStackTrace();
            }
        }
        String str = Base64DecryptUtils.decrypt(new byte[]{}, 19) + appKey + Base64DecryptUtils.decrypt(new byte[]{}, 201) + value2;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 34), str);
        return value2;
    }

    public static void setCallback(Releasable releasable) {
        callback = releasable;
    }

    public interface Releasable {
        void release();
    }
}
