/*
 * Converts a dp size to pixels for layout code by passing it unchanged to DeviceInfoUtils.dpToPx.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.util;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

public class ScaleUtils {

    /** The dp size in pixels. */
    public static int scaleDimension(Context context, int dp) {
        return DeviceInfoUtils.dpToPx(context, dp);
    }
}
