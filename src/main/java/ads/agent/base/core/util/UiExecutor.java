package ads.agent.base.core.util;

import android.os.Handler;
import android.os.Looper;

/** Posts the agent's view work to the UI thread, now or after a delay. */
public final class UiExecutor {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        UI.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        UI.postDelayed(runnable, delayMs);
    }
}
