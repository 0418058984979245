package ads.agent.base.core.util;

import android.os.Handler;
import android.os.Looper;

/** Runs the agent's work on the main thread. */
public final class MainThreadPoster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
