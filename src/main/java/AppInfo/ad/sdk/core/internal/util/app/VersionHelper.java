/*
 * Returns the version code that DeviceInfoUtils reports for the given context.
 */
package AppInfo.ad.sdk.core.internal.util.app;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

public class VersionHelper {

    public static int getVersionCode(Context context) {
        return DeviceInfoUtils.getVersionCode(context);
    }
}
