/*
 * Receiver for AdLoader.loadAd results: the loaded ad list, or an AdError rebuilt from the
 * mediation layer's error code and message.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

public interface AdRequestCallback {
    void onAdsLoaded(List<BaseAdInfo> ads);

    void onAdsFailed(AdError error);
}
