package ads.agent.support.util.tools;

import android.os.Handler;
import android.os.Looper;

/** Delays a controller's work on the main thread. */
public final class Scheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMs) {
        HANDLER.postDelayed(runnable, delayMs);
    }
}
