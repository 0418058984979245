/*
 * Thin wrappers over android.util.Log. logFormat logs at debug under the fixed ResourceCache tag
 * and formats only when args is non-empty, so a bare message may contain '%'.
 */
package sdk.core.core.core.core.util;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "ResourceCache";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logFormat(String format, Object[] args) {
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
