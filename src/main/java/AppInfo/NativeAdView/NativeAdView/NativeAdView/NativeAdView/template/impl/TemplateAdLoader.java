/*
 * Loads one template ad for a slot and shows it through TemplateAdRenderer. load stores the
 * listener and sends a one-ad request with flag "0" to the shared AdLoader. The callback takes the
 * first ad, passes any DSP weights to the listener by reflection, stores the ad and calls
 * onAdLoaded, or else reports onAdLoadFailed. show renders whatever adInfo was stored, so it is
 * meant to follow onAdLoaded; destroy releases the renderer.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.template.impl;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.AdRequestCallback;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.loader.AdLoader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error.AdError;

public class TemplateAdLoader {
    //模板广告加载监听器
    public TemplateAd.TemplateAdLoadListener loadListener;
    /**
     * Set only by handleLoaded, and null until an ad has loaded.
     */
    public BaseAdInfo adInfo;
    /**
     * Created in the constructor. destroy releases it but leaves the field set.
     */
    public TemplateAdRenderer renderer;

    public TemplateAdLoader() {
        renderer = new TemplateAdRenderer();
    }

    // Entry points used by the request callback
    public static void dispatchLoaded(TemplateAdLoader loader, BaseAdInfo adInfo) {
        loader.handleLoaded(adInfo);
    }

    public static void applyDspWeight(TemplateAdLoader loader, BaseAdInfo adInfo) {
        loader.invokeDspWeight(adInfo);
    }

    public static void dispatchFailure(TemplateAdLoader loader, AdError error) {
        loader.reportFailure(error);
    }

    /**
     * adInfo and loadListener stay set after destroy; only the renderer is released.
     */
    public void destroy(){
        Logger2.debugLog(Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 65));
        if (renderer!=null){
            renderer.release();
        }
    }

    /**
     * Renders the stored adInfo into the container and sends interaction events to
     * interactionListener.
     */
    public void show(ViewGroup container, TemplateAd.TemplateAdInteractionListener interactionListener){
        Logger2.debugLog(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 244));
        renderer.show(adInfo, container, interactionListener);
    }

    public void load(String slotId, TemplateAd.TemplateAdLoadListener templateAdLoadListener) {
        Logger2.debugLog(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 79));
        // A second load replaces the listener, so callbacks from an earlier request also report to
        // the new one.
        loadListener = templateAdLoadListener;

        AdRequest request = new AdRequest();
        // One ad is requested, and only the first element of the answer is used.
        request.adCount = 1;
        request.slotId = slotId;
        // flag is the text "0" produced by String.valueOf(0).
        request.flag = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onAdsFailed(AdError adsFail) {
                // Logs the error code, then dispatchFailure logs again with the message and calls
                // onAdLoadFailed.
                String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 155) + adsFail.getErrorCode();
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 102), errorMsg);

                dispatchFailure(TemplateAdLoader.this, adsFail);

            }

            @Override
            public void onAdsLoaded(List<BaseAdInfo> infoList) {
                // A null or empty list and a null first element all fail with ERROR_2001. Ads
                // after the first are ignored.
                if (infoList != null && infoList.size() > 0) {
                    BaseAdInfo adInfo = infoList.get(0);
                    if (adInfo == null) {
                        dispatchFailure(TemplateAdLoader.this, new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    Logger2.debugLog(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 123));
                    // Weights are handed over before dispatchLoaded, so the listener already has
                    // them when onAdLoaded fires.
                    applyDspWeight(TemplateAdLoader.this, adInfo);
                    dispatchLoaded(TemplateAdLoader.this, adInfo);
                } else {
                    dispatchFailure(TemplateAdLoader.this, new AdError(MimoAdError.ERROR_2001));
                }
            }
        };
        AdLoader.getInstance().loadAd(request);
    }

    /**
     * Stores the ad for show before notifying. With no listener set, the ad is still stored.
     */
    public final void handleLoaded(BaseAdInfo adInfo) {
        Logger2.debugLog(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 214));
        this.adInfo = adInfo;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }


    public final void invokeDspWeight(BaseAdInfo adInfo) {
        // Without weights there is nothing to pass on. The caller still goes on to dispatchLoaded.
        if (adInfo.getDspWeight() == null) {
            Logger2.debugLog(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{},
                    108));
            return;
        }

        // Hands the DSP weights to the listener by reflection when its class matches
        try {

            // Goes on only when the listener's class description contains a given text. A null
            // listener throws NullPointerException here, which the catch below logs.
            if (!loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 167))) {
                return;
            }

            // A class is loaded by name, and a method taking a JSONArray is looked up on it by
            // name and invoked on the listener with the weights. Any lookup or invocation failure
            // is caught and logged, and loading continues.
            Class<?> putBitmap = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 226));
            Method getScore = putBitmap.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 69), JSONArray.class);
            getScore.setAccessible(true);
            getScore.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 32), e);
        }

    }


    /**
     * Logs the code and message, then forwards both to the listener when one is set.
     */
    public final void reportFailure(AdError adError) {
        String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 146) + adError.getErrorCode()
                + HexDecryptUtils.decrypt(new byte[]{}, 231)
                + adError.getErrorMessage();
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 106), errorMsg);

        if (loadListener != null) {
            loadListener.onAdLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
        }
    }

}
