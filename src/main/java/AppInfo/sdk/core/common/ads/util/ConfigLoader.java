package AppInfo.sdk.core.common.ads.util;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

public class ConfigLoader {

    /** The user agent that requests carry. */
    public static String calculateInSampleSize() {
        return DeviceInfoUtils.getUserAgent();
    }
}
