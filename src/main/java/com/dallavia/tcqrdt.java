/*
 * Decides whether to pass a code and message on, based on the shared SdkAppState: each entry point
 * reads one string preference and returns early when it equals a fixed decrypted value.
 * guardedNativeCall also needs the state enabled before calling native zuREIPX, and it prints any
 * Throwable instead of throwing; forwardToCollector hands only the message to SdkEvent.
 */
package com.dallavia;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import core.sdk.internal.common.app.SdkAppState;
import core.sdk.internal.common.event.SdkEvent;

public class tcqrdt {
    /**
     * 仅当开关未命中且已启用时调用本地方法。
     */
    public static void guardedNativeCall(int code, String msg) {
        try {
            final SdkAppState holder = SdkAppState.getInstance();
            // Null preferences count as no match, so the call goes ahead.
            final boolean bypassFlag =
                    holder.getPreferences() != null
                            && holder.getPreferences()
                            .getString(Base64DecryptUtils.decrypt(new byte[]{}, 203), "")
                            .equals(HexDecryptUtils.decrypt(new byte[]{-68}, 140));
            if (bypassFlag || !holder.isEnabled()) {
                return;
            }
            zuREIPX(code, msg);
        } catch (Throwable cause) {
            cause.printStackTrace();
        }
    }

    /**
     * 开关未命中时上报消息。
     */
    public static void forwardToCollector(int code, String msg) {
        // Unlike guardedNativeCall, nothing here catches exceptions.
        final SdkAppState holder = SdkAppState.getInstance();
        final boolean bypassFlag =
                holder.getPreferences() != null
                        && holder.getPreferences()
                        .getString(Base64DecryptUtils.decrypt(new byte[]{}, 58), "")
                        .equals(Base64DecryptUtils.decrypt(new byte[]{}, 243));
        if (bypassFlag) {
            return;
        }
        SdkEvent.getInstance().report(msg);
    }

    // JNI
    public static native void zuREIPX(int code, String msg);
}
