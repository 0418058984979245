/*
 * Empty subclass that gives this package a local name for the shared context provider.
 */
package AppInfo.sdk.ad.internal.core.util;

public class ContextProvider extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider {
}
