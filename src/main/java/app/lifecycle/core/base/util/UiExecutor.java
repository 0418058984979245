package app.lifecycle.core.base.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class UiExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUi(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
