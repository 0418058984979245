/*
 * Static wrappers writing a tag and message to the Android log at debug or info level.
 */
package adlib.mobile.sdk.internal.core.util;

import android.util.Log;

public final class Logger2 {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
