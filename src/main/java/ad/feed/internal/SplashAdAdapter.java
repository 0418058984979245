/*
 * Loads and shows one splash ad through the MMAd SDK's MMAdSplash and reports its events to an
 * AdEventListener. attach stores the listener and calls loadAd with the listener's ad unit id.
 * loadAd takes the activity from the bridge or ActivityTracker, builds a FrameLayout, and hands it
 * to the bridge or places it in an AdManager container. It then configures MMAdConfig and starts
 * the load. When no listener is set, the SDK callbacks log events through AdEventListener.log
 * instead. Dismiss, skip, load error and a missing activity all end in refresh, which asks the
 * listener to reload and removes the container.
 */
package ad.feed.internal;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import ad.SdkMain.ThreadUtils.Callback.AdActivityProvider;
import ad.SdkMain.ThreadUtils.Callback.AdEventListener;
import ad.SdkMain.ThreadUtils.Callback.AdManager;
import ad.SdkMain.ThreadUtils.Callback.SlotManager;
import ad.SdkMain.agent.app.core.ActivityTracker;
import ad.SdkMain.agent.app.widget.ViewInflater;
import ad.SdkMain.agent.base.log.Logger;
import ad.SdkMain.agent.base.ui.ViewUtils;

/**
 * 封装小米广告 MMAd SDK 的开屏广告
 */
public class SplashAdAdapter {


    /**
     * Lazily created by getInstance and shared from then on.
     */
    public static SplashAdAdapter classLookup;
    /**
     * Text prefixed to every log message from this adapter; getPrefix exposes it.
     */
    public String calculateInSampleSize = HexDecryptUtils.decrypt(new byte[]{}, 81);
    /**
     * Listener for this splash. When it is null, callbacks fall back to static AdEventListener.log
     * calls tagged with adUnitId.
     */
    public AdEventListener banners;
    /**
     * Set only after an activity is found, so the no-activity error log uses the previous value,
     * which is null on the first call.
     */
    public String adUnitId;
    /**
     * Container created by each loadAd call; refresh detaches it from its parent.
     */
    public FrameLayout cacheBitmap;
    /**
     * View inflated for the current slot and placed under the splash container when there is no
     * bridge.
     */
    public View context;

    public static SplashAdAdapter getInstance() {
        if (classLookup == null) classLookup = new SplashAdAdapter();
        return classLookup;
    }

    public static String getPrefix(SplashAdAdapter serverClock) {
        return serverClock.calculateInSampleSize;
    }

    public static String getAdUnitId(SplashAdAdapter serverClock) {
        return serverClock.adUnitId;
    }

    /**
     * Lets other classes start the reload and container removal done by refresh.
     */
    public static void callRefresh(SplashAdAdapter serverClock) {
        serverClock.refresh();
    }

    public static AdEventListener getListener(SplashAdAdapter serverClock) {
        return serverClock.banners;
    }

    /**
     * The listener is stored before loadAd so the no-activity path and the SDK callbacks report to
     * it.
     */
    public void attach(AdEventListener listener, AdActivityProvider sdkBridge) {
        this.banners = listener;
        loadAd(listener.getAdUnitId(), sdkBridge);
    }

    public void attach(AdEventListener listener) {
        this.banners = listener;
        loadAd(listener.getAdUnitId(), null);
    }

    /**
     * Empty; the listener argument is not stored.
     */
    public void onAttached(AdEventListener listener) {}

    public final void loadAd(String adUnitId, AdActivityProvider sdkBridge) {
        // An activity from the bridge takes priority over the tracked foreground activity.
        Activity activity = (sdkBridge != null) ? sdkBridge.getActivity() : ActivityTracker.getInstance().getActivity();
        // Without an activity no ad is requested. The error is reported or logged, then refresh
        // runs so the listener can move on.
        if (activity == null) {
            if (banners != null) {
                banners.onError(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 129), "", "");
            } else {

                AdEventListener.log(HexDecryptUtils.decrypt(new byte[]{}, 180), AdEventListener.EventType.ERROR, this.adUnitId);
            }
            refresh();
            return;
        }

        this.adUnitId = adUnitId;

        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 49),
            calculateInSampleSize + Base64DecryptUtils.decrypt(new byte[]{}, 227) + this.adUnitId);
        MMAdSplash splashAd = new MMAdSplash(activity, this.adUnitId);

        MMAdConfig adConfig = new MMAdConfig();
        // Fixed request settings: a 1080 by 1920 image, deeplinks allowed and a timeout value of
        // 6000.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.supportDeeplink = true;
        adConfig.splashAdTimeOut = 6000;

        adConfig.setSplashActivity(activity);

        // Kept in cacheBitmap before placement so refresh can remove it even if placement fails.
        ViewGroup splashContainer = new FrameLayout(activity);
        this.cacheBitmap = (FrameLayout) splashContainer;

        // Any failure while placing the container is printed and the load still goes ahead. If it
        // fails before setSplashContainer, the config has no container set.
        try {

            // With a bridge, the bridge places the container. Otherwise the slot's inflated view
            // fills the container, which is added full size to the container AdManager returns.
            if (sdkBridge != null) {
                sdkBridge.show((FrameLayout) splashContainer, HexDecryptUtils.decrypt(new byte[]{}, 45));
            } else {
                context = ViewInflater.getInstance().createView(ActivityTracker.getInstance().getSlot(), false);
                if (context != null) {
                    splashContainer.addView(context, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                AdManager.getInstance().addContainer(Base64DecryptUtils.decrypt(new byte[]{}, 20))
                        .addView(splashContainer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            adConfig.setSplashContainer(splashContainer);
            adConfig.sloganColor = Color.WHITE;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 249),
            calculateInSampleSize + Base64DecryptUtils.decrypt(new byte[]{}, 48));

        // Every callback prefixes its log with calculateInSampleSize. The dismiss, skip and error
        // callbacks all finish with refresh.
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 18), calculateInSampleSize + HexDecryptUtils.decrypt(new byte[]{}, 142));
                // With a listener the order is show then onShown; without one, a SHOW and an
                // IMPRESSION event are logged for adUnitId.
                if (banners != null) {
                    banners.show();
                    banners.onShown();
                } else {

                    AdEventListener.log(Base64DecryptUtils.decrypt(new byte[]{}, 11), AdEventListener.EventType.SHOW, adUnitId);
                    AdEventListener.log(Base64DecryptUtils.decrypt(new byte[]{}, 0), AdEventListener.EventType.IMPRESSION, adUnitId);
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 158), calculateInSampleSize + Base64DecryptUtils.decrypt(new byte[]{}, 126));
                // Dismissal and skip are handled the same way: the listener's dismiss, then
                // refresh.
                if (banners != null) banners.dismiss();
                refresh();
            }

            @Override
            public void onAdClicked() {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 136), calculateInSampleSize + Base64DecryptUtils.decrypt(new byte[]{}, 53));
                if (banners != null) {
                    banners.onClick();
                } else {

                    AdEventListener.log(HexDecryptUtils.decrypt(new byte[]{}, 145), AdEventListener.EventType.CLICK, adUnitId);
                }
            }

            @Override
            public void onAdSkip() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 2), calculateInSampleSize + HexDecryptUtils.decrypt(new byte[]{}, 57));
                if (banners != null) banners.dismiss();
                refresh();
            }

            @Override
            public void onError(MMAdError error) {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 192),
                    calculateInSampleSize + HexDecryptUtils.decrypt(new byte[]{}, 57) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 31) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 37) + error.errorMessage);
                if (banners != null) {
                    // The SDK error code goes in its own argument, while the external code and
                    // message are joined with fixed separators into one detail string.
                    banners.onError(Base64DecryptUtils.decrypt(new byte[]{}, 72), "", String.valueOf(error.errorCode), HexDecryptUtils.decrypt(new byte[]{}, 93) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 108) + error.errorMessage);
                } else {

                    AdEventListener.log(HexDecryptUtils.decrypt(new byte[]{}, 217), AdEventListener.EventType.ERROR, adUnitId);
                }
                refresh();
            }
        });
    }

    /** 通知监听器重新加载，并移除开屏容器 */
    public final void refresh() {
        // The listener's slot is made current in SlotManager before reload, so the reload runs for
        // that slot. The container is removed whether or not a listener exists.
        if (banners != null) {
            SlotManager.getInstance().setSlot(banners.getSlot());
            banners.reload();
        } else {

            AdEventListener.log(HexDecryptUtils.decrypt(new byte[]{}, 219), AdEventListener.EventType.CLOSE, adUnitId);
        }
        ViewUtils.removeFromParent(cacheBitmap);
    }
}
