/*
 * Empty subclass that gives this package a local name for the shared Logger2.
 */
package AppInfo.ad.sdk.core.internal.util;

public class Logger2 extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2 {
}
