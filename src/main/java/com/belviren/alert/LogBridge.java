/*
 * Holds one process-wide Callback and routes dispatchEvent calls to it, writing an error log when
 * none is set. The remaining static methods are declared native, so their bodies are bound from a
 * loaded native library, and calling one before that library is loaded throws
 * UnsatisfiedLinkError.
 */
package com.belviren.alert;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LogBridge {

    public static native void JcKJFn(int value);
    public static native void FBrJRljjnioHTVq(String first, String second, String third);
    /** 回调接口 */
    public interface Callback {
        void onEvent(int eventType, String eventName, String eventData);
    }

    /**
     * Single shared slot: each setCallback call overwrites it, and setting null sends later
     * dispatches to the logging branch.
     */
    private static Callback sCallback;

    /** 设置回调 */
    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /** 分发事件到已设置的回调，未设置时输出错误日志 */
    public static void dispatchEvent(int eventType, String eventName, String eventData) {
        if (sCallback != null) {
            sCallback.onEvent(eventType, eventName, eventData);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 31));
        }
    }

    public static native void XkWnfVoQD(String value);
    public static native void qZyZvEg(String value);
    public static native void AcomglMrLifXrcbBQ(int first, int second);
    public static native void zjfUiYoZVXldAkxxRSS(String first, String second, String third);
    public static native void xYUsVplnupnZ(String value);
    public static native void BFyIIXhSksFshpk(int first, int second);
}
