/*
 * Holds one Handler on the main looper, made at class load, for posting work to the UI thread.
 */
package adsdk.core.ads.common.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return MAIN;
    }
}
