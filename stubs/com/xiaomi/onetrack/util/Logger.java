// Stand-in for the OneTrack SDK's logger: writes to android.util.Log; debug lines only when debugEnabled.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger {
    public static volatile boolean debugEnabled;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag(tag), String.valueOf(msg), t);
    }

    private static String tag(String tag) {
        return tag == null ? "OneTrack" : tag;
    }
}
