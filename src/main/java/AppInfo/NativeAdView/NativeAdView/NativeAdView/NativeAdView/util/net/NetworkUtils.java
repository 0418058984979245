package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.net;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.NetworkStateUtils;

public class NetworkUtils {

    /** Whether a network is connected. */
    public static boolean isValid(Context context) {
        return NetworkStateUtils.isConnected(context);
    }

    /** Whether the connected network is one of the kinds in the mask. */
    public static boolean isNetworkType(Context context, int mask) {
        return NetworkStateUtils.isAllowed(context, mask);
    }
}
