package AppInfo.sdk.core.common.ads.util;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

public class UserAgentUtils {

    /** The user agent that requests carry. */
    public static String getUserAgent() {
        return DeviceInfoUtils.getUserAgent();
    }
}
