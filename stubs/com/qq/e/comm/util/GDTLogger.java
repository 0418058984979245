// Stand-in for the GDT SDK's logger: writes to android.util.Log.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "GDTLogger";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg, String extra) {
        Log.i(TAG, tag + " " + msg + " " + extra);
    }
}
