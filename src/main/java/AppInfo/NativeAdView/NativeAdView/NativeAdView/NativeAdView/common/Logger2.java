/*
 * Makes util Logger2's logging methods reachable from this package, unchanged.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common;

public class Logger2 extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2 {
}
