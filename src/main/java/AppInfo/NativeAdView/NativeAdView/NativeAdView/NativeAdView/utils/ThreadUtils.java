package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.MainThreadRunner;

public class ThreadUtils {

    /** Runs the job on the main thread. */
    public static void runOnUiThread(Runnable runnable) {
        MainThreadRunner.post(runnable);
    }
}
