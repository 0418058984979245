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
import sdk.core.core.core.core.cache.download.ServerClock;

import adsdk.core.core.core.core.feed.video.FeedVideoPresenter;

public class NativeAdView {

    // Receives the download results for the ad's image and video.
    public class SdkEvent implements ServerClock.AppHolder {

        public SdkEvent() {
        }

        @Override
        public void onFailed(String url) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 64) + url);
            if (cacheBitmap != null && (TextUtils.equals(url, cacheBitmap.getAssetImageUrl()) || TextUtils.equals(url, cacheBitmap.getVideoUrl()))) {
                closeView(NativeAdView.this, new AdError(MimoAdError.ERROR_3000));
                copiedBitmap(NativeAdView.this).removeListener(this);
                attachAdInfo(NativeAdView.this, null);
            }
        }

        @Override
        public void isCached(String url) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 140), new Object[]{});
            if (cacheBitmap != null) {
                if (TextUtils.equals(url, cacheBitmap.getAssetImageUrl())) {
                    adContainer(NativeAdView.this, true);
                    cacheBitmap.setImgLocalPath(applyDspWeight.getPath(url, cacheBitmap.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, cacheBitmap.getVideoUrl())) {
                    adType(NativeAdView.this, true);
                    cacheBitmap.setVideoLocalPath(applyDspWeight.getPath(url, cacheBitmap.isUseMsaDiskLruCache()));
                }
            }
            tryFinish(NativeAdView.this);
        }
    }

    public boolean classLookup = false;
    public boolean exitGameFallback = false;
    public BaseAdInfo cacheBitmap;
    public ServerClock applyDspWeight = ServerClock.getInstance();
    public SdkEvent adInfo2;
    public FeedAd.FeedLoadListener banners;
    public FeedVideoPresenter context = new FeedVideoPresenter();

    public static void closeView(NativeAdView thiz, AdError error) {
        thiz.notifyLoadFailed(error);
    }

    public static void applyDspWeight(NativeAdView thiz) {
        thiz.notifyResourceCached();
    }

    public static SdkEvent attachAdInfo(NativeAdView thiz, SdkEvent adInfo) {
        thiz.adInfo2 = adInfo;
        return adInfo;
    }

    public static ServerClock copiedBitmap(NativeAdView thiz) {
        return thiz.applyDspWeight;
    }

    public static boolean adType(NativeAdView thiz, boolean flag) {
        thiz.exitGameFallback = flag;
        return flag;
    }

    public static boolean adContainer(NativeAdView thiz, boolean flag) {
        thiz.classLookup = flag;
        return flag;
    }

    public static void brandText(NativeAdView thiz, BaseAdInfo info) {
        thiz.setInfo(info);
    }

    public static void tryFinish(NativeAdView thiz) {
        thiz.checkAllLoaded();
    }

    public static void dispatchError(NativeAdView thiz, AdError error) {
        thiz.dispatchLoadFailed(error);
    }

    public static BaseAdInfo ctaView(NativeAdView thiz) {
        return thiz.cacheBitmap;
    }

    public final void setInfo(BaseAdInfo info) {
        this.cacheBitmap = info;
        notifyAdRequestSuccess();
        loadAssets(info);
    }

    public final void notifyAdRequestSuccess() {
        if (this.banners != null) {
            this.banners.onAdRequestSuccess();
        }
    }

    public final void notifyResourceCached() {
        if (this.banners != null) {
            this.banners.onAdResourceCached();
        }
    }

    // Once both the image and the video are ready, reports the cached resources and stops listening for downloads.
    public final void checkAllLoaded() {
        if (this.classLookup && this.exitGameFallback) {
            postOnMain();
            applyDspWeight.removeListener(this.adInfo2);
            this.adInfo2 = null;
        }
    }

    public final void postOnMain() {
        MainThreadRunner.post(new Runnable() {
            public void run() {
                applyDspWeight(NativeAdView.this);
            }
        });
    }

    public final void loadAssets(BaseAdInfo info) {
        String imgUrl = info.getAssetImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            String local = this.applyDspWeight.getPath(imgUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(local)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 12), new Object[]{});
                loadFromNetwork(imgUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), new Object[]{});
                info.setImgLocalPath(local);
                this.classLookup = true;
            }
        } else {
            this.classLookup = true;
        }
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String localVideo = this.applyDspWeight.getPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(localVideo)) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 162), new Object[]{});
                loadFromNetwork(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 188), new Object[]{});
                info.setVideoLocalPath(localVideo);
                this.exitGameFallback = true;
            }
        } else {
            this.exitGameFallback = true;
        }
        checkAllLoaded();
    }

    public void destroy() {
        if (this.context != null) {
            this.context.release();
        }
    }

    public void loadAd(String id, FeedAd.FeedLoadListener listener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 86), new Object[]{});
        this.banners = listener;
        this.classLookup = false;
        this.exitGameFallback = false;
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.slotId = id;
        request.flag = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                if (list == null || list.isEmpty()) {
                    dispatchError(NativeAdView.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAd = list.get(0);
                if (baseAd == null) {
                    dispatchError(NativeAdView.this, new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 53), HexDecryptUtils.decrypt(new byte[]{}, 249));
                setInfo(baseAd);
            }

            @Override
            public void onAdsFailed(AdError error) {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 89) + error.getErrorCode();
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 134), message);
                dispatchError(NativeAdView.this, error);
            }
        };
        AdLoader.getInstance().loadAd(request);
    }

    public void setExit(boolean exit) {
        this.context.setVideoMute(exit);
    }

    public final void loadFromNetwork(String local, boolean isUseMsaLru) {
        if (this.adInfo2 == null) {
            this.adInfo2 = new SdkEvent();
            this.applyDspWeight.addListener(this.adInfo2);
        }
        this.applyDspWeight.loadAsync(local, isUseMsaLru);
    }

    public final void notifyLoadFailed(final AdError error) {
        MainThreadRunner.post(new Runnable() {
            public void run() {
                dispatchError(NativeAdView.this, error);
            }
        });
    }

    public View getCtaView() {
        if (this.context != null) {
            return this.context.bindAd(this.cacheBitmap);
        }
        return null;
    }

    public void show(Activity activity, ViewGroup nativeAdContainer, FeedAd.FeedInteractionListener listener) {
        this.context.show(activity, nativeAdContainer, this.cacheBitmap, listener);
    }

    public final void dispatchLoadFailed(AdError error) {
        if (this.banners != null) {
            this.banners.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
