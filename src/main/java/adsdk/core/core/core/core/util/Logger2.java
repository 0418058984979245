/*
 * Thin wrappers over android.util.Log: debug level for plain, status and progress messages, error
 * level for errors and exceptions, and info level for a message joined from parts.
 */
package adsdk.core.core.core.core.util;

import android.util.Log;

public final class Logger2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logStatus(String tag, String message, int status) {
        // The status is appended with no separator, so ("code=", 3) logs "code=3".
        Log.d(tag, message + status);
    }

    public static void logProgress(String tag, String downloadedLabel, long downloaded, String totalLabel, long total) {
        // Labels and numbers are joined with no added spaces, so the labels must carry their own
        // separators.
        Log.d(tag, downloadedLabel + downloaded + totalLabel + total);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void logInfo(String tag, Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // Parts are appended as their string form, so a null part prints as "null".
            text.append(part);
        }
        Log.i(tag, text.toString());
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
