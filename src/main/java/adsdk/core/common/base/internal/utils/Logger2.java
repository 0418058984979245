package adsdk.core.common.base.internal.utils;

import android.util.Log;

/** The SDK's log: debug lines only while debug is on. */
public final class Logger2 {
    public static volatile boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void d(String tag, String message) {
        if (debugOn) {
            Log.d(tag, message);
        }
    }
}
