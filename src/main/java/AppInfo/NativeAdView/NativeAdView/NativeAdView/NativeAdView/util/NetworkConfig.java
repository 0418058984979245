package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

public class NetworkConfig {
    /** Base network timeout in milliseconds. */
    public static int baseTimeout = 10000;
}
