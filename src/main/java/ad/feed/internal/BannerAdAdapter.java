/*
 * Loads and shows banner ads through the mediation SDK, keyed by each AdInfo's ad id. init caps
 * the banner width at the bridge's maximum. scheduleLoad posts loadBanner to the main handler with
 * the delay held in context. loadBanner adds a bottom-centred container to the host, requests a
 * banner sized from that width, and records the banner and its container. When the shown banner
 * reports onAdShow, each matching adData entry goes through cacheAd, which clears every banner and
 * container and reports the ad dismissed; adData is then emptied.
 */
package ad.feed.internal;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.agent.api.model.AdHost;
import ad.agent.api.model.AdInfo;
import ads.agent.base.AdActivityProvider;
import ad.agent.core.base.common.AdSdkBridge;
import ad.agent.core.base.common.Logger;
import ad.agent.core.base.common.MainHandler;
import ad.agent.core.base.common.SdkMain;
import ad.agent.core.base.util.HashUtils;
import ad.agent.core.base.util.ViewUtils;

public class BannerAdAdapter {


    /**
     * Banner objects, their host containers and AdInfo entries, each keyed by ad id; loadBanner
     * fills the first two together, and only cacheAd adds to the third.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    public SparseArray<FrameLayout> cacheBitmap = new SparseArray<>();
    public SparseArray<AdInfo> adData = new SparseArray<>();
    /**
     * Banner width from the bridge, capped at its maximum in init; loadBanner passes it to
     * HashUtils.computeHeight to get the view width, and it stays 0 until init runs.
     */
    public int calculateInSampleSize;


    public void cacheAd(AdInfo adInfo) {
        // Clearing first removes every banner and container, including those of other ad ids,
        // before this entry is filed.
        clearBanners();
        if (adInfo != null) {
            if (banners.get(adInfo.getAdId()) != null) {
                banners.remove(adInfo.getAdId());
            }
            adData.put(adInfo.getAdId(), adInfo);
            // Reported dismissed once its views have been detached.
            adInfo.notifyDismissed();
        }
    }


    public void removeAd(AdInfo adInfo){
        // Any exception, e.g. from a null adInfo, is swallowed, and whatever was removed before it
        // stays removed.
        try {
            int adBridgeId = adInfo.getAdId();
            banners.remove(adBridgeId);
            FrameLayout ad = cacheBitmap.get(adBridgeId);
            if (ad != null) {
                ViewUtils.removeFromParent(ad);
                cacheBitmap.remove(adBridgeId);
            }
            adData.remove(adBridgeId);
        }catch (Exception e){
        }
    }


    public void clearBanners() {
        // Walks from the end so removing the current key does not shift the keys still to be
        // visited.
        for (int i = banners.size() - 1; i >= 0; i--) {
            int key = banners.keyAt(i);
            banners.remove(key);


            FrameLayout ad = cacheBitmap.get(key);
            if (ad != null) {
                ViewUtils.removeFromParent(ad);
                cacheBitmap.remove(key);
            }

        }
    }


    // delay handed to the handler before the banner is loaded
    public int context = 0;

    /**
     * Always returns true and does not read its arguments.
     */
    public boolean  init(String... args) {
        AdSdkBridge bridge = SdkMain.getAdSdk(AdActivityProvider.getCurrentActivity().getApplication());
        calculateInSampleSize = bridge.getWidth();
        int maxWidth = bridge.getMaxWidth();
        if (calculateInSampleSize > maxWidth) {
            calculateInSampleSize = maxWidth;
        }
        return true;
    }

    public void scheduleLoad(final AdInfo adInfo, final AdHost bridge) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        // loadBanner runs later on the main handler, after the delay stored in context.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(adInfo, bridge);
            }
        }, context);
    }

    public void loadBanner(final AdInfo adInfo, AdHost bridge) {

        Activity showActivity = bridge.getActivity();
        // With no activity to host the banner, the ad gets an error and nothing is added to the
        // host or recorded.
        if (showActivity == null) {
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 109));
            adInfo.notifyError(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 75), "", "");
            return;
        }

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 32), Base64DecryptUtils.decrypt(new byte[]{}, 193));

        MMAdConfig adConfig = new MMAdConfig();
        //添加 view
        FrameLayout adContainer = new FrameLayout(showActivity);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Full-width container pinned to the bottom centre; its height wraps the banner.
        frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.setLayoutParams(frameParams);

        // The container is attached to the host before the load, and the config below hands it to
        // the banner.
        bridge.addView(adContainer, Base64DecryptUtils.decrypt(new byte[]{}, 57));

        adConfig.supportDeeplink = true;  //支持 DEEPLINK 直接跳转
        // A 640x100 image is requested, while the view height keeps a 54:360 ratio to the view
        // width with integer division, e.g. width 720 gives 720*54/360 = 108.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        adConfig.viewWidth = HashUtils.computeHeight(showActivity, calculateInSampleSize);
        adConfig.viewHeight = (adConfig.viewWidth) * 54 / 360;
        adConfig.setBannerContainer(adContainer);
        adConfig.setBannerActivity(showActivity);

        MMAdBanner banner = new MMAdBanner(showActivity, adInfo.getSlotId());
        banner.onCreate();
        banner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError adError) {
                String errorMsg =
                        Base64DecryptUtils.decrypt(new byte[]{}, 17) + adError.errorCode +
                                Base64DecryptUtils.decrypt(new byte[]{}, 107) + adError.externalErrorCode +
                                Base64DecryptUtils.decrypt(new byte[]{}, 230) + adError.errorMessage;

                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 151), errorMsg);
                adInfo.notifyError(HexDecryptUtils.decrypt(new byte[]{}, 221), "", adError.errorCode + "", Base64DecryptUtils.decrypt(new byte[]{}, 74) + adError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 224) + adError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                // onBannerReady is reported for every load result, before the type and list checks
                // below.
                adInfo.onBannerReady();
                // Only ads typed as banners are shown; any other type gets an error even when ads
                // arrived.
                if(adInfo.getAdType()==AdInfo.TYPE_BANNER){
                    if (list != null && list.size() > 0) {
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 158));
                        // Only the first ad in the list is shown.
                        bindAd(BannerAdAdapter.this, adInfo, list.get(0));
                    } else {
                        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 184));
                        adInfo.notifyError(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 107), "", "");
                    }
                }else{
                    adInfo.notifyError(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 57), "", "");
                }
            }
        });

        // Recorded as soon as the load is requested, so removeAd and clearBanners can detach the
        // container even while the load is pending.
        banners.put(adInfo.getAdId(), banner);
        cacheBitmap.put(adInfo.getAdId(), adContainer);

    }

    public void release(AdInfo adInfo) {
        // Destroys only the AdInfo; the banner and container stay in their maps.
        adInfo.destroy();
    }

    public static SparseArray getAdData(BannerAdAdapter adListener) {
        return adListener.adData;
    }

    /**
     * Static entry point the anonymous load listener uses to reach showAd.
     */
    public static void bindAd(BannerAdAdapter adListener, AdInfo adInfo, MMBannerAd mmBannerAd) {
        adListener.showAd(adInfo, mmBannerAd);
    }


    public final void showAd(final AdInfo adInfo, final MMBannerAd mmBannerAd) {

        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 214));
                adInfo.notifyDismissed();
            }

            @Override
            public void onAdClicked() {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 215));
                adInfo.notifyClicked();
            }

            @Override
            public void onAdShow() {
                adInfo.notifyShown();
                // Each adData entry whose id matches the shown ad goes to cacheAd, which also
                // clears all banners and containers; adData is emptied after the loop, so the put
                // inside cacheAd does not outlast this callback.
                for (int i = 0; i< adData.size();i++){
                    int adBridgeId = adData.keyAt(i);
                    AdInfo removeInfo = (AdInfo) adData.get(adBridgeId);
                    if(removeInfo.getAdId()==adInfo.getAdId()){
                        String ss = HexDecryptUtils.decrypt(new byte[]{}, 16) + adBridgeId;
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 130), ss);
                        cacheAd(removeInfo);
                    }
                }
                adData.clear();
                adInfo.onAdShowStart();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 104));
                // A render failure is reported both as an error and as a dismissal.
                adInfo.notifyError(HexDecryptUtils.decrypt(new byte[]{}, 74), "", i + "", s);
                adInfo.notifyDismissed();
            }
        });

    }


}
