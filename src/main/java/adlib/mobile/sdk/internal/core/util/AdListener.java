package adlib.mobile.sdk.internal.core.util;

/** Runs work on the main thread. */
public final class AdListener {

    public static void adData(Runnable runnable) {
        ContextProvider.getMainHandler().post(runnable);
    }
}
