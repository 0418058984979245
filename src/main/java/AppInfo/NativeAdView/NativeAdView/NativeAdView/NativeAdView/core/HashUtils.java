/*
 * Re-exports util HashUtils under this package with no added members.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

public class HashUtils extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.HashUtils {
}
