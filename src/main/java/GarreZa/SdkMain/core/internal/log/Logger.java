/*
 * A static facade that forwards every message to the LogDispatcher singleton with level value 3
 * and the given tag. The six methods differ only in name, and only debugWithThrowable passes a
 * Throwable instead of null.
 */
package GarreZa.SdkMain.core.internal.log;

import GarreZa.SdkMain.core.internal.dispatch.LogDispatcher;

public final class Logger {

    public static void logDebug(String tag, String message) {
        LogDispatcher.getInstance().log(
                3, tag, message, null);
    }

    public static void debug(String tag, String message) {
        LogDispatcher.getInstance().log(3, tag, message, null);
    }

    public static void printDebug(String tag, String message) {
        LogDispatcher.getInstance().log(3, tag, message, null);
    }

    public static void logDebugWithTag(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logDebugFallback(String tag, String message) {
        logDebug(tag, message);
    }

    public static void debugWithThrowable(String tag, String message, Throwable tr) {
        LogDispatcher.getInstance()
                .log(3, tag, message, tr);
    }

}
