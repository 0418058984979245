/*
 * Loads one feed ad for a slot, makes sure its image and, for video ads, its video are on local
 * storage, and reports progress to the FeedLoadListener. loadAd sends a one-ad request through the
 * shared AdLoader, and its callback hands the first ad to setInfo. setInfo reports request success
 * and then runs loadAssets, which uses cached files where it can and starts downloads for the
 * rest. The inner ResourceListener receives the download results, sets the two ready flags and
 * calls checkAllLoaded. Once both flags are set, onAdResourceCached is posted to the main thread;
 * show and getCtaView then use the stored ad through the video presenter.
 */
package renbezo.core.internal.module.ads.format.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.AdRequestCallback;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.loader.AdLoader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.MainThreadRunner;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

import adsdk.core.core.core.core.feed.video.FeedVideoPresenter;

import sdk.core.core.core.core.cache.download.AdResourceCache;

public class MimoFeedAdLoader {

    // Receives the download results for the ad's image and video.
    public class ResourceListener implements AdResourceCache.CacheListener {

        public ResourceListener() {
        }

        /**
         * The shared cache notifies every registered listener, so this runs for other loaders'
         * URLs too. Only a failure of this ad's image or video URL posts ERROR_3000 to the main
         * thread and unregisters the listener. The check is skipped while no ad is stored.
         */
        @Override
        public void onFailed(String url) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 64) + url);
            if (adInfo != null && (TextUtils.equals(url, adInfo.getAssetImageUrl()) || TextUtils.equals(url, adInfo.getVideoUrl()))) {
                postLoadFailed(MimoFeedAdLoader.this, new AdError(MimoAdError.ERROR_3000));
                // Unregistering and clearing the field together lets a later loadFromNetwork
                // register a fresh listener.
                getResourceCache(MimoFeedAdLoader.this).removeListener(this);
                setResourceListener(MimoFeedAdLoader.this, null);
            }
        }

        /**
         * A matching URL sets its ready flag and stores the local path the cache now reports.
         * tryFinish runs for every URL, but it acts only once both flags are true.
         */
        @Override
        public void onCached(String url) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 140), new Object[]{});
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    setImageReady(MimoFeedAdLoader.this, true);
                    adInfo.setImgLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    setVideoReady(MimoFeedAdLoader.this, true);
                    adInfo.setVideoLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            tryFinish(MimoFeedAdLoader.this);
        }
    }

    /**
     * Both flags are cleared by loadAd. loadAssets sets one when its resource is already local or
     * not needed, and the listener sets one when its download finishes.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public BaseAdInfo adInfo;
    /**
     * This is the process-wide cache, and listeners registered on it receive results for all
     * downloads.
     */
    public AdResourceCache resourceCache = AdResourceCache.getInstance();
    /**
     * Non-null only while this loader waits on a download. The image and the video download share
     * this one registration.
     */
    public ResourceListener resourceListener;
    /**
     * Set by loadAd. Every notify method skips the call when it is null.
     */
    public FeedAd.FeedLoadListener loadListener;
    public FeedVideoPresenter videoPresenter = new FeedVideoPresenter();

    /**
     * These static forwarders let the inner listener and the anonymous callbacks reach this
     * instance; each one only delegates or sets a field.
     */
    public static void postLoadFailed(MimoFeedAdLoader thiz, AdError error) {
        thiz.notifyLoadFailed(error);
    }

    public static void callNotifyResourceCached(MimoFeedAdLoader thiz) {
        thiz.notifyResourceCached();
    }

    public static ResourceListener setResourceListener(MimoFeedAdLoader thiz, ResourceListener adInfo) {
        thiz.resourceListener = adInfo;
        return adInfo;
    }

    public static AdResourceCache getResourceCache(MimoFeedAdLoader thiz) {
        return thiz.resourceCache;
    }

    public static boolean setVideoReady(MimoFeedAdLoader thiz, boolean flag) {
        thiz.videoReady = flag;
        return flag;
    }

    public static boolean setImageReady(MimoFeedAdLoader thiz, boolean flag) {
        thiz.imageReady = flag;
        return flag;
    }

    public static void callSetInfo(MimoFeedAdLoader thiz, BaseAdInfo info) {
        thiz.setInfo(info);
    }

    public static void tryFinish(MimoFeedAdLoader thiz) {
        thiz.checkAllLoaded();
    }

    public static void dispatchError(MimoFeedAdLoader thiz, AdError error) {
        thiz.dispatchLoadFailed(error);
    }

    public static BaseAdInfo getAdInfo(MimoFeedAdLoader thiz) {
        return thiz.adInfo;
    }

    /**
     * The ad is stored before loadAssets so listener callbacks can compare URLs against it.
     * Request success is reported first, so onAdRequestSuccess always comes before
     * onAdResourceCached.
     */
    public final void setInfo(BaseAdInfo info) {
        this.adInfo = info;
        notifyAdRequestSuccess();
        loadAssets(info);
    }

    public final void notifyAdRequestSuccess() {
        if (this.loadListener != null) {
            this.loadListener.onAdRequestSuccess();
        }
    }

    public final void notifyResourceCached() {
        if (this.loadListener != null) {
            this.loadListener.onAdResourceCached();
        }
    }

    // Once both the image and the video are ready, reports the cached resources and stops listening for downloads.
    public final void checkAllLoaded() {
        if (this.imageReady && this.videoReady) {
            postOnMain();
            // When every resource was already local, no listener was ever created, and null is
            // removed from the listener set without effect.
            resourceCache.removeListener(this.resourceListener);
            this.resourceListener = null;
        }
    }

    /**
     * Posting means the listener is called on the main thread, whichever thread the cache callback
     * ran on.
     */
    public final void postOnMain() {
        MainThreadRunner.post(new Runnable() {
            public void run() {
                callNotifyResourceCached(MimoFeedAdLoader.this);
            }
        });
    }

    /**
     * Example: the image is already cached and the ad is not a video ad. imageReady and videoReady
     * both become true, so the final check posts at once. If the image is not local, a download
     * starts and imageReady stays false until onCached.
     */
    public final void loadAssets(BaseAdInfo info) {
        String imgUrl = info.getAssetImageUrl();
        // An ad with no image URL counts as image-ready.
        if (!TextUtils.isEmpty(imgUrl)) {
            String local = this.resourceCache.getPath(imgUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(local)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12), new Object[]{});
                loadFromNetwork(imgUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), new Object[]{});
                info.setImgLocalPath(local);
                this.imageReady = true;
            }
        } else {
            this.imageReady = true;
        }
        // A non-video ad counts as video-ready without any lookup.
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String localVideo = this.resourceCache.getPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localVideo)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), new Object[]{});
                loadFromNetwork(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), new Object[]{});
                info.setVideoLocalPath(localVideo);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }
        // This covers the case where everything was already local. When a download was started,
        // one flag is still false, so nothing is posted yet.
        checkAllLoaded();
    }

    public void destroy() {
        if (this.videoPresenter != null) {
            this.videoPresenter.release();
        }
    }

    /**
     * The ready flags are cleared before the request so results from an earlier load cannot
     * complete this one. The request asks for exactly one ad for the slot, with flag "0".
     */
    public void loadAd(String id, FeedAd.FeedLoadListener listener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 86), new Object[]{});
        this.loadListener = listener;
        this.imageReady = false;
        this.videoReady = false;
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.slotId = id;
        request.flag = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                // A null or empty list, or a null first ad, reports ERROR_2001 straight to the
                // listener without posting. Only the first ad is used.
                if (list == null || list.isEmpty()) {
                    dispatchError(MimoFeedAdLoader.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAd = list.get(0);
                if (baseAd == null) {
                    dispatchError(MimoFeedAdLoader.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 249));
                setInfo(baseAd);
            }

            @Override
            public void onAdsFailed(AdError error) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 89) + error.getErrorCode();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 134), message);
                // Request failures pass the loader's own error to the listener on the calling
                // thread.
                dispatchError(MimoFeedAdLoader.this, error);
            }
        };
        AdLoader.getInstance().loadAd(request);
    }

    public void setVideoMute(boolean exit) {
        this.videoPresenter.setVideoMute(exit);
    }

    /**
     * The listener is registered once, on the first download. The cache ignores a URL that is
     * already being downloaded, so a repeated call starts nothing new.
     */
    public final void loadFromNetwork(String local, boolean isUseMsaLru) {
        if (this.resourceListener == null) {
            this.resourceListener = new ResourceListener();
            this.resourceCache.addListener(this.resourceListener);
        }
        this.resourceCache.loadAsync(local, isUseMsaLru);
    }

    /**
     * The failure is posted so the listener's onAdLoadFailed runs on the main thread.
     */
    public final void notifyLoadFailed(final AdError error) {
        MainThreadRunner.post(new Runnable() {
            public void run() {
                dispatchError(MimoFeedAdLoader.this, error);
            }
        });
    }

    /**
     * Binds the stored ad to the presenter and returns its view. It answers null only when there
     * is no presenter.
     */
    public View getCtaView() {
        if (this.videoPresenter != null) {
            return this.videoPresenter.bindAd(this.adInfo);
        }
        return null;
    }

    /**
     * Shows the ad from the last setInfo, so it needs a completed load.
     */
    public void show(Activity activity, ViewGroup nativeAdContainer, FeedAd.FeedInteractionListener listener) {
        this.videoPresenter.show(activity, nativeAdContainer, this.adInfo, listener);
    }

    /**
     * Passes the error's code and message on separately.
     */
    public final void dispatchLoadFailed(AdError error) {
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
