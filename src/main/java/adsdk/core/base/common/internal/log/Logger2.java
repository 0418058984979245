/*
 * Thin wrappers over android.util.Log that pass every message through unfiltered; debugFormat logs
 * at debug level under the fixed tag "Logger2".
 */
package adsdk.core.base.common.internal.log;

import android.util.Log;

public final class Logger2 {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debugFormat(String message) {
        Log.d("Logger2", message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
