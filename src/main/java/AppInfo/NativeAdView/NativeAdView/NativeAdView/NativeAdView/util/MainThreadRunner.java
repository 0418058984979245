/*
 * Queues runnables on the main looper through one shared Handler. post returns at once, and the
 * job runs later on the UI thread.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
