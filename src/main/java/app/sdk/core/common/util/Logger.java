/*
 * Sends every SDK debug message to the Android debug log: the named variants all call logDebug or
 * the three-argument Log.d, and String.valueOf turns a null tag or message into the text "null" so
 * no call throws on null.
 */
package app.sdk.core.common.util;

import android.util.Log;

import java.util.Arrays;

/** The SDK's debug log; the loggers of the other SDK packages are this one under their own names. */
public class Logger {

    public static void logDebug(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void logDebugWithTag(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logDebugFallback(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logMessage(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String tag, String message, Throwable t) {
        Log.d(String.valueOf(tag), String.valueOf(message), t);
    }

    /**
     * Joins the arguments into one bracketed, comma-separated text; e.g. 1 and "a" log "[1, a]".
     */
    public static void logFormat(String tag, Object... args) {
        logDebug(tag, Arrays.toString(args));
    }
}
