/*
 * Holds one shared cached thread pool that creates threads as needed and reuses idle ones.
 * SdkBootstrap runs its background module inits on it.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background threads. */
public class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
