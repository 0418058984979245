package adlib.mobile.sdk.internal.core.util;

/** Runs work on the main thread. */
public final class MainThreadUtils {

    public static void post(Runnable runnable) {
        MainHandlerHolder.getMainHandler().post(runnable);
    }
}
