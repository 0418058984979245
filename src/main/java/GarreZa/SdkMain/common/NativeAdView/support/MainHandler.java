/*
 * Queues runnables on the main looper through one Handler created when the class loads.
 */
package GarreZa.SdkMain.common.NativeAdView.support;

import android.os.Handler;
import android.os.Looper;

/** Posts tasks to the main thread. */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable command) {
        HANDLER.post(command);
    }
}
