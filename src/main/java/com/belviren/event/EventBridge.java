/*
 * Follows the same pattern as the alert bridge but keeps its own Callback slot. setCallback stores
 * a listener, and dispatchEvent hands the code, key and value to it unchanged or writes an error
 * log when the slot is empty. The many static native methods are bound to a native library when
 * they are called.
 */
package com.belviren.event;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

/**
 * JNI 事件桥接类
 */
public class EventBridge {

    /** 事件回调接口 */
    public interface Callback {
        void onEvent(int eventCode, String key, String value);
    }

    /**
     * Static, so one listener serves the whole process; a new setCallback replaces the old one
     * rather than adding to it.
     */
    private static Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /** 分发事件到已设置的回调，未设置时输出错误日志 */
    public static void dispatchEvent(int eventCode, String key, String value) {
        // Checked on every call, so events dispatched before setCallback are only logged, never
        // queued or replayed later.
        if (sCallback != null) {
            sCallback.onEvent(eventCode, key, value);
        } else {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        }
    }

    public static native void GSGcsCVhnqpQJIinvH();

    public static native void IdMBvO();

    public static native void ypTP(int code, String key, int value);
    public static native void mwVTX(String key, float value);
    public static native void SKPuk();
    public static native void RXSTlcoKLZ(String value);
    public static native void BZumGKQD(String key, int index, float value);
    public static native void KsZwsWFZbfqzb(String key, int index, float value);
    public static native void DYmRvFNeDXfu(String first, String second, String third, String fourth);
    public static native void XtrwzyDYeysrELllbRm(String value);
    public static native void UCiAgezkvj();
    public static native void qUxUsQILnQSzLygGvs(String first, String second, String third, String fourth);
    public static native void HSFRuYQFw(String key, String name, float value);
    public static native void dIrYBCvYPuJZLRk();
    public static native void dmKpKVxZlkNKPftQ(String key, int index, float value);
    public static native void knEfmWRKsMIk();
    public static native void YeuMquHeVLXfS(String key, String value);
    public static native void odyiIFYIwyzRlF(int value);
    public static native void bGKmTg(String key, String name, float value);
}
