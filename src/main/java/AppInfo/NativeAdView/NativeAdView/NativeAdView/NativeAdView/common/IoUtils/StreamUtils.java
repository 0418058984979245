/*
 * Exposes IoHelper's inherited stream helpers under this package, adding nothing.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.IoUtils;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.io.IoHelper;

public class StreamUtils extends IoHelper {
}
