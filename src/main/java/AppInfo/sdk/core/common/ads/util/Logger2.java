/*
 * Exposes the net layer's Logger2 under this package, adding no members.
 */
package AppInfo.sdk.core.common.ads.util;

public class Logger2 extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2 {
}
