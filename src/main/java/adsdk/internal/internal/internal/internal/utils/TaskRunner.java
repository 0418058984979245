package adsdk.internal.internal.internal.internal.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs view work on the main thread. */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
