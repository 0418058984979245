package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import adsdk.internal.internal.internal.internal.common.LaunchActivityProvider;

/** The app's launch activity, as the ads record it. */
public class LaunchActivityReader {
    public static final LaunchActivityReader instance = new LaunchActivityReader();

    public static LaunchActivityReader getInstance() {
        return instance;
    }

    /** The launch activity's class name. */
    public String getLaunchActivity() {
        return LaunchActivityProvider.getInstance().getLaunchActivity();
    }
}
