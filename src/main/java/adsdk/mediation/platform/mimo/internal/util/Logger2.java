/*
 * Writes debug and error messages to Android Log under the caller's tag; error entries also carry
 * the throwable's stack trace.
 */
package adsdk.mediation.platform.mimo.internal.util;

import android.util.Log;

public final class Logger2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
