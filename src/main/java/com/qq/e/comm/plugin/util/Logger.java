/*
 * Writes debug and error lines to android.util.Log, always under the fixed TAG. A caller's own tag
 * becomes a "tag: " prefix of the message instead. The variants that take arguments pass through
 * format(), which leaves the text unformatted when there are no arguments or the pattern does not
 * fit them.
 */
package com.qq.e.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.net.http.Request;

import java.util.IllegalFormatException;

/**
 * Log helper of the ad plugin: android.util.Log under one tag, with optional format arguments.
 */
public class Logger {

    public static final String TAG = "gdt_ad_mob";

    public static void log(String msg) {
        // String.valueOf keeps a null message from failing; the line logs the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg, Throwable t) {
        Log.d(TAG, String.valueOf(msg), t);
    }

    public static void log(String format, Object[] args) {
        Log.d(TAG, format(format, args));
    }

    /**
     * The first argument here is a prefix, not a format. Overloads are chosen by argument types,
     * so a two-string call lands here rather than in a format variant.
     */
    public static void log(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void log(String tag, String format, Object[] args) {
        Log.d(TAG, tag + ": " + format(format, args));
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.d(TAG, tag + ": " + msg, t);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void debug(String format, Object[] args) {
        Log.d(TAG, format(format, args));
    }

    public static void debug(String tag, String format, Object[] args) {
        Log.d(TAG, tag + ": " + format(format, args));
    }

    public static void debugFormat(String format, Object[] args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static String requestToString(Request request) {
        // Prints method, URL and headers, with the headers shown through their own toString.
        return request == null ? "null" : request.getMethod() + " " + request.getUrl() + " " + request.getHeaders();
    }

    /**
     * Worked examples: "%d items" with {3} gives "3 items". "%d" with {"x"} throws
     * IllegalFormatConversionException, which is caught, so "%d" comes back unchanged. A null
     * format gives "null".
     */
    private static String format(String format, Object[] args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
