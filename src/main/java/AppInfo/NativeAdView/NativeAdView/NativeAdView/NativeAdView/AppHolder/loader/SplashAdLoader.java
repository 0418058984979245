/*
 * Loads one splash ad for a tag id and shows it in a container the caller supplies. loadAd clears
 * the container, stores the listener and sends a one-ad request to the shared AdFetcher. The fetch
 * callback passes the result to handleAds, which makes sure the first ad's image is on disk
 * through the shared image cache. Then notifyLoaded reports success and has the presenter draw the
 * ad. Each failure (fetch error, empty result, failed image download) ends in reportFailure, which
 * logs it and forwards the code and message to the listener. The container and listener fields are
 * replaced on every loadAd, so callbacks still pending from an earlier load use the newer values.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.AppHolder.loader;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.AdLoadListener;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.fetch.AdFetcher;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader.AdImageCache;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader.CacheProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.request.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.ThreadUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

public class SplashAdLoader {

    public PendingImageCallback imageListener;
    /**
     * Listener from the latest loadAd and may be null; every direct call on it here is guarded by
     * a null check.
     */
    public SplashAd.SplashAdListener listener;
    public ViewGroup container;
    /**
     * Created with the loader and reused by every load, so cancel always reaches the presenter
     * that drew the last image.
     */
    public SplashAdPresenter presenter = new SplashAdPresenter();
    /**
     * Shared cache that answers whether an image is already on disk, downloads missing ones and
     * reports results to the callbacks registered with it.
     */
    public AdImageCache imageCache = CacheProvider.getInstance();

    /**
     * Same path as reportFailure; PendingImageCallback reports image download failures through it.
     */
    public final void handleError(AdError error) {
        reportFailure(error);
    }

    /**
     * Returns before the ad is loaded; the outcome reaches loadAdListener later as onAdLoaded or
     * onAdLoadFailed. str becomes the request's tag id.
     */
    public void loadAd(ViewGroup viewGroup, String str, SplashAd.SplashAdListener loadAdListener)
    {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 135), new Object[0]);
        this.container = viewGroup;

        // Views may only be changed on the UI thread, so clearing the old content goes through
        // ThreadUtils rather than happening inline.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
            }
        });
        this.listener = loadAdListener;
        // Exactly one ad is asked for, and the ad type is sent as the string "0".
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.tagId = str;
        request.adType = String.valueOf(0);
        // Runs when the fetcher answers: a result list goes to handleAds, and an error is logged
        // with its failure code and then sent to reportFailure.
        request.listener = new AdLoadListener() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> baseInfos) {
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 165));
                handleAds(baseInfos);
            }

            @Override
            public void onFailed(AdError error) {
                String errorMsg = HexDecryptUtils.decrypt(new byte[]{}, 56) + error.getFailureCode();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 144), errorMsg);
                reportFailure(error);
            }
        };
        AdFetcher.getInstance().fetch(request);
    }

    /**
     * Gets the ad's image onto local disk before anything is shown. On a cache hit the local path
     * is set and the ad is shown at once. On a miss a PendingImageCallback is registered before
     * loadBitmap starts the download, so the callback is already in place when the cache reports
     * the result, and the ad is shown or failed from there.
     */
    public final void loadInfoImage(BaseAdInfo baseAdInfo)
    {
        String imageUrl = baseAdInfo.getAssetImageUrl();
        // The isUseMsaDiskLruCache flag picks which disk cache is searched; the callback passes
        // the same flag when it reads the path back after a download.
        String localPath = this.imageCache.getCachedPath(imageUrl, baseAdInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 40), new Object[0]);
            baseAdInfo.setImgLocalPath(localPath);
            notifyLoaded(baseAdInfo);
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 237), new Object[0]);
            // Image not cached yet: download it and continue in the callback
            final PendingImageCallback urlParam = new PendingImageCallback(baseAdInfo);
            this.imageCache.addCallback(urlParam);
            this.imageCache.loadBitmap(imageUrl, baseAdInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Success is reported before the image appears, because the presenter adds its view later on
     * the UI thread.
     */
    public final void notifyLoaded(BaseAdInfo banner) {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        this.presenter.show(banner, this.container, this.listener);
    }

    /**
     * Only the first ad is used. A null list, an empty list or a null first element each become
     * ERROR_2001 through reportFailure, so a list of [null, ad2] fails even though ad2 exists.
     */
    public final void handleAds(List<BaseAdInfo> list) {
        AdError cacheKey = null;
        if (list != null && list.size() > 0) {
            BaseAdInfo banner = list.get(0);
            if (banner != null) {
                loadInfoImage(banner);
                return;
            }
            cacheKey = new AdError(MimoAdError.ERROR_2001);
        } else {
            cacheKey = new AdError(MimoAdError.ERROR_2001);
        }
        reportFailure(cacheKey);
    }

    /**
     * Only removes what the presenter has drawn; it does not touch the fetch request or any image
     * callback still registered with the cache.
     */
    public void cancel() {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 225));
        if (this.presenter != null) {
            this.presenter.destroy();
        }
    }

    /**
     * Logs the failure code and message, then passes both unchanged to onAdLoadFailed; with no
     * listener set it only logs.
     */
    public final void reportFailure(AdError error) {
        String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 0) + error.getFailureCode() + Base64DecryptUtils.decrypt(new byte[]{}, 90) + error.getError();
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 239), errorMsg);
        if (this.listener != null) {
            this.listener.onAdLoadFailed(error.getFailureCode(), error.getError());
        }
    }

    // Waits for the ad image download, then shows the ad or reports the failure
    public class PendingImageCallback implements AdImageCache.ImageLoadListener {
        /**
         * The ad whose image this callback waits for; its asset URL is compared with each URL the
         * cache reports.
         */
        public BaseAdInfo adInfo;

        public PendingImageCallback(BaseAdInfo baseAdInfo) {
            this.adInfo = baseAdInfo;
        }

        /**
         * The cache can report other downloads to this callback, so only a failure for this ad's
         * own image URL counts. That failure becomes ERROR_3000, and then the callback removes
         * itself from the cache.
         */
        @Override
        public void onImageLoadFailed(String str) {
            String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 134) + str;
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 185), errorMsg);
            if (this.adInfo != null && TextUtils.equals(str, this.adInfo.getAssetImageUrl())) {
                handleError(new AdError(MimoAdError.ERROR_3000));
                imageCache.removeCallback(this);
                imageListener = null;
            }
        }

        /**
         * For this ad's URL, reads the new local path back with the same cache flag, shows the ad
         * and then unregisters; reports for other URLs are ignored.
         */
        @Override
        public void onImageLoaded(String str) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 80), new Object[0]);
            if (this.adInfo != null && TextUtils.equals(str, this.adInfo.getAssetImageUrl())) {
                this.adInfo.setImgLocalPath(imageCache.getCachedPath(str, this.adInfo.isUseMsaDiskLruCache()));
                notifyLoaded(this.adInfo);
                imageCache.removeCallback(this);
                imageListener = null;
            }
        }
    }
}
