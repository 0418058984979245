/*
 * One Handler on the main looper, created when the class loads and shared by all callers.
 */
package adlib.mobile.sdk.internal.core.util;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN;
    }
}
