// Stand-in for the GDT SDK's load-error monitor (not rebuilt): logs the error code.
package com.qq.e.comm.plugin.monitor;

import android.util.Log;

import com.qq.e.comm.plugin.stat.StatCallback;

public class LoadErrorReporter {
    public static void report(StatCallback callback, int code, boolean signIn) {
        Log.d("LoadErrorReporter", "load error " + code + (signIn ? " (signed in)" : ""));
    }
}
