package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.NativeAdView;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

/** The widths an ad may take: the screen's width, or, for ads laid across, its height. */
public class AdWidthUtils {

    public static int getDefaultAdWidth(Context context) {
        return DeviceInfoUtils.getScreenWidth(context);
    }

    public static int getAlternateAdWidth(Context context) {
        return DeviceInfoUtils.getScreenHeight(context);
    }
}
