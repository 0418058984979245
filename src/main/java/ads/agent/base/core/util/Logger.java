/*
 * Static wrappers over the Android log: three debug methods and two error methods write the tag
 * and message unchanged, and one more debug method also logs a throwable's stack trace.
 */
package ads.agent.base.core.util;

import android.util.Log;

public final class Logger {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugFallback(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugWithThrowable(String tag, String message, Throwable e) {
        Log.d(tag, message, e);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logErrorWithTag(String tag, String message) {
        Log.e(tag, message);
    }
}
