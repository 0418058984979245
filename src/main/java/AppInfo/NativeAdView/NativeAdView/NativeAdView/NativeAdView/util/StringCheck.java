package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

public class StringCheck {

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }
}
