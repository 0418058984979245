package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

/** The app's launch activity, as the ads record it. */
public class LaunchActivityReader {
    public static final LaunchActivityReader instance = new LaunchActivityReader();

    public static LaunchActivityReader getInstance() {
        return instance;
    }

    /** The launch activity's class name. */
    public String getLaunchActivity() {
        return adsdk.internal.internal.internal.internal.common.NtpClient.getInstance().getLaunchActivity();
    }
}
