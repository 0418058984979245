/*
 * Makes the util BackgroundExecutor available under this package without adding anything.
 */
package AppInfo.NativeAdView.sdk.ad.internal.common;

public class BackgroundExecutor extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.BackgroundExecutor {
}
