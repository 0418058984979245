/*
 * Loads, shows and disposes of full-screen interstitial ads through the mediation SDK, caching
 * each loaded ad by slot id in adCache. loadAd needs a current activity, chooses landscape or
 * portrait request sizes from the screen orientation setting, and on load stores the ad and
 * reports loaded, then ready. showAd takes the cached ad, attaches interaction callbacks and posts
 * the show through MainHandler with a delay of 500. The close and render-failure callbacks remove
 * the ad from the cache and destroy it. banners records whether the ad being shown reached
 * onAdShown, which decides whether closing also reports a dismissal.
 */
package ad.feed.internal;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.core.model.slot.AdDisplayManager;
import ad.core.model.slot.AdSlot;
import ad.core.model.slot.ShowOptions;
import ad.core.platform.base.util.Logger;
import ad.core.platform.base.util.MainHandler;
import ad.core.platform.runtime.app.AdEnvironment;
import ad.core.platform.runtime.config.ScreenSettings;

public class InterstitialAdAdapter {
    /**
     * Set false when showing starts and true once the ad is displayed; onAdClosed reports a
     * dismissal only when it is true. One field is shared by every slot.
     */
    public boolean banners;
    /**
     * Loaded ads keyed by slot id; a later load for the same slot replaces the earlier entry.
     */
    public SparseArray<MMFullScreenInterstitialAd> adCache = new SparseArray<>();


    /**
     * Always true; the arguments are not read.
     */
    public boolean checkParams(String... ask) {
        return true;
    }

    public void loadAd(final AdSlot client) {
        String str = HexDecryptUtils.decrypt(new byte[] {}, 33) + client.getSlotId();
        Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 230), str);

        Activity activity = AdEnvironment.getInstance().getCurrentActivity();
        // With no current activity, the error is reported and no SDK request is made.
        if (activity == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {}, 228)
                    , HexDecryptUtils.decrypt(new byte[] {}, 178));
            client.onAdError(Base64DecryptUtils.decrypt(new byte[] {}, 117), HexDecryptUtils.decrypt(new byte[] {}, 199)
                    , "", "");
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);
        // 方向值为 0 时按横屏尺寸请求
        if (ScreenSettings.getInstance().getOrientation() == 0) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            // Any orientation value other than 0 takes this 1080x1920 vertical request.
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        // The ad is built with the application context and the ad unit id; the activity reaches
        // the SDK through setInsertActivity on the config.
        final MMAdFullScreenInterstitial mAd = new MMAdFullScreenInterstitial(AdEnvironment.getInstance().getApplication(), client.getAdUnitId());
        mAd.onCreate();
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener fullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            //广告加载成功回调
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                String str = HexDecryptUtils.decrypt(new byte[] {}, 100) + client.getSlotId();
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 171), str);
                // Cached under the slot id that showAd, closeAd and destroyAd look up later;
                // onAdLoaded is reported before onAdReady.
                adCache.put(client.getSlotId(), ad);
                client.onAdLoaded();
                client.onAdReady();
            }

            //广告加载失败回调
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String str = HexDecryptUtils.decrypt(new byte[] {}, 238) + error.errorCode + HexDecryptUtils.decrypt(new byte[] {}, 53)
                        + error.toString() + HexDecryptUtils.decrypt(new byte[] {}, 66) + error.errorMessage;
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 138), str);
                String ecode = error.errorCode + "";
                String emsg = HexDecryptUtils.decrypt(new byte[] {}, 2) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[] {}, 89) + error.errorMessage;
                // The error code goes as a string, and the message joins the external code and the
                // SDK's text.
                client.onAdLoadError(HexDecryptUtils.decrypt(new byte[] {}, 24), "", ecode, emsg);
            }
        };
        mAd.load(adConfig, fullScreenInterstitialAdListener);
    }

    public void destroyAd(final AdSlot client) {
        try {
            // When no ad is cached, ad is null, so onDestroy throws and the catch ignores it; the
            // key is removed in either case.
            int key = client.getSlotId();
            MMFullScreenInterstitialAd ad = adCache.get(key);
            adCache.remove(key);
            ad.onDestroy();
        } catch (Exception e) {
            //广告不存在时忽略
        }
    }

    public void closeAd(final AdSlot client) {
        if (client == null) {
            return;
        }
        // Reports closed first, destroys the cached ad if there is one, then releases the slot's
        // ad tag with AdDisplayManager.
        client.onAdClosed();
        MMFullScreenInterstitialAd ad = adCache.get(client.getSlotId());
        if (ad != null) {
            ad.onDestroy();
        }
        AdDisplayManager.getInstance().release(client.getAdTag());
    }

    public void showAd(final AdSlot client, final ShowOptions config)
    {
        String str = Base64DecryptUtils.decrypt(new byte[] {}, 242) + client.getSlotId();
        Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 114), str);

        final MMFullScreenInterstitialAd ad = adCache.get(client.getSlotId());
        if (config.getActivity() == null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 129), HexDecryptUtils.decrypt(new byte[] {}, 170));
            client.onAdError(Base64DecryptUtils.decrypt(new byte[] {}, 209), HexDecryptUtils.decrypt(new byte[] {}, 250)
                    , "", "");
            return;
        }
        // Fails with an error when no ad is cached for this slot, e.g. when showAd is called
        // before the load callback has stored one.
        if (ad == null || config.getActivity() == null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 56), HexDecryptUtils.decrypt(new byte[] {}, 169));
            client.onAdError(HexDecryptUtils.decrypt(new byte[] {}, 255), Base64DecryptUtils.decrypt(new byte[] {}, 30)
                    , "", "");
            return;
        }
        // Reset before showing, so a close that comes without a display does not report a
        // dismissal.
        banners = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            //插屏广告点击
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 159), Base64DecryptUtils.decrypt(new byte[] {}, 95));
                client.onAdClicked();
            }

            //插屏广告关闭
            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {}, 168), Base64DecryptUtils.decrypt(new byte[] {}, 107));
                // Dismissal is reported only if onAdShown ran, closing is reported in every case,
                // and the ad is removed and destroyed, so the slot needs a new load.
                if (banners) {
                    client.onAdDismissed();
                }
                client.onAdClosed();
                adCache.remove(client.getSlotId());
                ad.onDestroy();
            }

            //插屏广告展示
            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                String str = HexDecryptUtils.decrypt(new byte[] {}, 96) + client.getSlotId();
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 239), str);
                banners = true;
                client.onAdShown();
            }

            //插屏广告展示失败
            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                String str = HexDecryptUtils.decrypt(new byte[] {}, 153) + errorCode + HexDecryptUtils.decrypt(new byte[] {}, 122) + errorMessage;
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 237), str);
                String ecode = errorCode + "";
                client.onAdError(HexDecryptUtils.decrypt(new byte[] {}, 93), "", ecode, errorMessage);
                // As on close, a render failure removes the ad from the cache and destroys it.
                adCache.remove(client.getSlotId());
                ad.onDestroy();
            }

            //插屏广告视频播放完成
            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                // Video completion and skipping are only logged; nothing is reported to the slot.
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 232), Base64DecryptUtils.decrypt(new byte[] {}, 113));
            }

            //插屏广告视频跳过
            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {}, 88), HexDecryptUtils.decrypt(new byte[] {}, 34));
            }
        });

        // The activity is read from config when the posted task runs, not when showAd is called.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.showAd(config.getActivity());
            }
        }, 500);
    }
}
