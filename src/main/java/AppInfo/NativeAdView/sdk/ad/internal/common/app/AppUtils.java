/*
 * Supplies the analytics fields. The version code comes from DeviceInfoUtils, which returns -1 or
 * -2 when package info is missing or the app is disabled. The SDK id comes from ContextProvider,
 * and the context is not used for it.
 */
package AppInfo.NativeAdView.sdk.ad.internal.common.app;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;
import android.content.Context;
import AppInfo.ad.sdk.core.internal.util.ContextProvider;

public class AppUtils {

    public static int getVersionCode(Context context) {
        return DeviceInfoUtils.getVersionCode(context);
    }

    /** The id the SDK reports this installation under. */
    public static String getSdkId(Context context) {
        return ContextProvider.getInstanceId();
    }
}
