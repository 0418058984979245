/*
 * Callback for a server-side ad request: onAdsLoaded receives the ad list and onFailed the error.
 * AdFetcher forwards AdLoader's results to it.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

public interface AdLoadListener {
    void onAdsLoaded(List<BaseAdInfo> ads);

    void onFailed(AdError error);
}
