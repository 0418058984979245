/*
 * Sends debug messages to Android's Log; the two methods behave the same.
 */
package sdk.ads.core.common.util;

import android.util.Log;

public final class Logger {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebugFallback(String tag, String message) {
        Log.d(tag, message);
    }
}
