/*
 * Forwards the installed check for packageName to DeviceInfoUtils and returns its answer
 * unchanged.
 */
package AppInfo.NativeAdView.sdk.internal.ads.util.bridge;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

public class AdSdkBridge {

    public static boolean isInstalled(Context context, String packageName) {
        return DeviceInfoUtils.isPackageInstalled(context, packageName);
    }
}
