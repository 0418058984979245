package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

/** The app's launch activity, as the ads record it. */
public class NtpClient {
    public static final NtpClient instance = new NtpClient();

    public static NtpClient cacheBitmap() {
        return instance;
    }

    /** The launch activity's class name. */
    public String calculateInSampleSize() {
        return adsdk.internal.internal.internal.internal.common.NtpClient.getInstance().getLaunchActivity();
    }
}
