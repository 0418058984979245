package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.NativeAdView;

import android.content.Context;

/** The widths an ad may take: the screen's width, or, for ads laid across, its height. */
public class NativeAdView {

    public static int getDefaultAdWidth(Context context) {
        return AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.NativeAdView.getScreenWidth(context);
    }

    public static int getAlternateAdWidth(Context context) {
        return AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.NativeAdView.getScreenHeight(context);
    }
}
