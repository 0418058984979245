/*
 * Bridges the server-side AdRequest to the loader's request model. fetch copies the count, tag id
 * and ad type into a new loader request, wraps the caller's AdLoadListener in an
 * AdRequestCallback, and hands it to the shared AdLoader. Results come back unchanged, success to
 * onAdsLoaded and failure to onFailed.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.fetch;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.AdRequestCallback;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.loader.AdLoader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.request.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

/** Fetches a tag's ads through the ad loader. */
public class AdFetcher {
    /**
     * Created eagerly. It keeps no fields besides itself, so sharing it between threads needs no
     * locking.
     */
    public static final AdFetcher instance = new AdFetcher();

    public static AdFetcher getInstance() {
        return instance;
    }

    public void fetch(final AdRequest request) {
        // The loader model has the same simple name as the parameter's type, so it is written
        // fully qualified.
        AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model.AdRequest loaderRequest = new AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model.AdRequest();
        loaderRequest.adCount = request.adCount;
        loaderRequest.slotId = request.tagId;
        loaderRequest.flag = request.adType;
        // request.listener is read only when AdLoader answers, so it must be set before fetch is
        // called.
        loaderRequest.callback = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                request.listener.onAdsLoaded(ads);
            }

            @Override
            public void onAdsFailed(AdError error) {
                request.listener.onFailed(error);
            }
        };
        AdLoader.getInstance().loadAd(loaderRequest);
    }
}
