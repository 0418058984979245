/*
 * Reports whether any network is usable: true unless NetworkStateUtils classifies the current
 * connection as NetState.NONE.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.network;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.NetworkStateUtils;

public class NetworkUtils {

    public static boolean isAvailable(Context context) {
        return NetworkStateUtils.isConnected(context);
    }
}
