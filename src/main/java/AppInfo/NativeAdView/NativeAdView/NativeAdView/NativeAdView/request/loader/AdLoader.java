/*
 * Singleton adapter that turns this package's AdRequest into the mediation loader's own AdRequest.
 * It copies the slot id and flag and relays that loader's listener results to request.callback. A
 * failure is rebuilt as this package's AdError with the same code and message.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

import adsdk.mediation.platform.mimo.internal.loader.AdRequestLoader;

/** The MiMo ad loader, taking this package's requests: the slot is the placement, the flag the ad type. */
public class AdLoader extends AdRequestLoader {
    public static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }

    public void loadAd(final AdRequest request) {
        // request.callback is read only when a result arrives, so it must be set before the load
        // finishes rather than before this call.
        loadAd(new adsdk.mediation.platform.mimo.internal.loader.model.AdRequest(request.slotId, request.flag,
                new adsdk.mediation.platform.mimo.internal.loader.model.AdRequest.Listener() {
                    @Override
                    public void onAdLoaded(List<BaseAdInfo> ads) {
                        request.callback.onAdsLoaded(ads);
                    }

                    @Override
                    public void onAdFailed(adsdk.mediation.platform.mimo.internal.util.error.AdError error) {
                        request.callback.onAdsFailed(new AdError(error.getCode(), error.getMessage()));
                    }
                }));
    }
}
