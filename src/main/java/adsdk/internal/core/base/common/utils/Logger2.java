/*
 * Static wrappers over android.util.Log that pass tag and message through unchanged at debug or
 * error level, optionally with a throwable.
 */
package adsdk.internal.core.base.common.utils;

import android.util.Log;

public final class Logger2 {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void exception(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
