/*
 * Sends info messages, and error messages with their throwable, to Android's Log under the
 * caller's tag.
 */
package sdk.ad.core.internal.impl.util;

import android.util.Log;

public final class Logger2 {

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
