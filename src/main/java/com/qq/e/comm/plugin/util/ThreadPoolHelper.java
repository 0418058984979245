package com.qq.e.comm.plugin.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;

/**
 * CPU facts and an on-demand dump of the live threads.
 */
public class ThreadPoolHelper {

    public static volatile boolean enabled;

    public static Pair<Integer, String> getCpuInfo() {
        return new Pair<>(Runtime.getRuntime().availableProcessors(), TextUtils.join(",", Build.SUPPORTED_ABIS));
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Logs each live thread while enabled; returns how many were logged. */
    public static int dumpThreads() {
        if (!enabled) {
            return 0;
        }
        int count = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread t = entry.getKey();
            Logger.log("thread " + t.getName() + " state " + t.getState() + " frames " + entry.getValue().length);
            count++;
        }
        return count;
    }
}
