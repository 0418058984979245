/*
 * Empty subclass that gives this package a local name for the shared BackgroundExecutor.
 */
package AppInfo.ad.sdk.core.internal.util;

public class AsyncRunner extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.BackgroundExecutor {
}
