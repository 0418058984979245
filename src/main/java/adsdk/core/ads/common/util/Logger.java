/*
 * Sends a debug message to Android's log under the given tag.
 */
package adsdk.core.ads.common.util;

import android.util.Log;

public final class Logger {

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
