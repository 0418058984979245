/*
 * Sends debug messages to Android's Log under the caller's tag.
 */
package sdk.core.ads.util.log;

import android.util.Log;

public final class Logger {

    public static void logDebugFallback(String tag, String message) {
        Log.d(tag, message);
    }
}
