/*
 * Static wrappers over android.util.Log at debug, info, verbose and error levels; each passes tag
 * and message through unchanged, and only the error form takes a throwable.
 */
package adsdk.internal.internal.internal.internal.utils;

import android.util.Log;

public final class Logger2 {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
