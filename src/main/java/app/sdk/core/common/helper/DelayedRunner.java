package app.sdk.core.common.helper;

/** Runs work on the main thread after a delay. */
public class DelayedRunner {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainHandler.HANDLER.postDelayed(runnable, delayMillis);
    }
}
