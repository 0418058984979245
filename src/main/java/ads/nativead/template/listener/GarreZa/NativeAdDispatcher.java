/*
 * Sends a native ad to a template view chosen from the ad's type, sub-type and position, then
 * shows that view after a 200 ms delay. dispatchNativeAd gets the ad's data from AdManager and
 * picks a view. The view can be an interstitial, exit, banner, image or config template. For one
 * sub-type it starts SplashAdActivity instead of building a view. show then sets a close listener
 * on the view, stores the view by ad id and calls showTemplate. Two SparseArrays hold the shared
 * state: nativeDataArray holds ad data added by putNativeData, and nativeViewArray holds the views
 * that are showing. When the close listener fires, it removes the entries for that id from both
 * arrays. The close entry points (closeNativeAD, closeNativeAdById, closeEmbeddedAd) find a stored
 * view by id and call its onClose. The view opened by showNatSplash is kept apart in
 * nativeSplashView.
 */
package ads.nativead.template.listener.GarreZa;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.zhesze.SplashAdActivity;

import java.util.List;

import ads.agent.base.AdActivityProvider;
import ads.agent.base.core.util.Logger;
import ads.agent.support.util.tools.Scheduler;
import ads.nativead.template.ad.NativeShowCallback;
import ads.nativead.template.core.AdManager;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.core.listener.NativeTemplate;
import ads.nativead.template.core.listener.OnCloseListener;
import ads.nativead.template.listener.NativeAdData;
import ads.nativead.template.listener.cache.ExitTemplateView;
import ads.nativead.template.listener.controller.BannerTemplateView;
import ads.nativead.template.listener.layouts.ConfigTemplateView;
import ads.nativead.template.listener.layouts.ImageTemplateView;
import ads.sdk.core.view.interstitial.InterstitialTemplateView;

public class NativeAdDispatcher {
    /**
     * Log tag used by dispatchNativeAd and removeNativeData.
     */
    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 212);
    /**
     * Ad data keyed by ad id. putNativeData keeps the first entry for an id and ignores negative
     * ids.
     */
    private SparseArray<NativeAdData> nativeDataArray = new SparseArray<>();
    /**
     * Views currently shown, keyed by ad id. show fills it through putBaseNativeView, and every
     * close path and eventCallBack reads from it.
     */
    private SparseArray<NativeTemplate> nativeViewArray = new SparseArray<>();
    /**
     * Exit view opened by showNatSplash. It is kept outside nativeViewArray so that the next call
     * can close it first. Its close listener clears this field when its ad id is -1.
     */
    private ExitTemplateView nativeSplashView;

    private NativeTemplate getMsgViewByOpentype(Context context, List<NativeAdItem> ads, List<TemplateAdData> listeners) {
        for (int i = 0; i < ads.size(); i++) {
            String adType = ads.get(i).getAdType();
            if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                return null;
            }
        }
        return null;
    }

    /**
     * Picks a template for the ad's type and schedules it to show, returning true once it is
     * scheduled. It returns false when AdManager has no data, the type is unknown, or no view
     * results; the last two also set an error on the ad and drop its stored data.
     */
    public boolean dispatchNativeAd(final NativeAdItem ad, final NativeShowCallback listener) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233) + ad.getId());
        final String type = ad.getType();
        // The data comes from AdManager, not from nativeDataArray. Null data skips every branch
        // and the method returns false at the end.
        final NativeAdData adListener = AdManager.getInstance().getNativeData(ad);
        // Views are built on the application context of the current activity, so
        // AdActivityProvider must have an activity at this point.
        Application application = AdActivityProvider.getActivity().getApplication();
        // The cast assumes the data implements TemplateAdData. NativeAdData does, and a null value
        // passes the cast.
        final TemplateAdData eventListener = (TemplateAdData) adListener;
        String placement = ad.getPlacement();
        if (adListener != null) {
            // The hash only preselects; the type string must still match exactly.
            int branch = -1;
            int hashCode = type.hashCode();
            if (hashCode != -1643404568) {
                if (hashCode != 108417) {
                    if (hashCode == 115328330
                            && type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 112))) {
                        branch = 0;
                    }
                } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                    branch = 2;
                }
            } else if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 83))) {
                branch = 1;
            }
            // Declared final so the delayed Runnable can capture it. Each branch assigns it
            // exactly once.
            final NativeTemplate view;
            if (branch == 0) {
                // Under the first type, one ad sub-type goes to the sub-type lookup. Any other
                // sub-type gets an interstitial view, and two params are set on the ad before it
                // shows.
                if (!ad.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    view = new InterstitialTemplateView(application, eventListener);
                    // Copies a value the ad already holds under one key into a param under a
                    // different key.
                    ad.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 92), ad.getValue(HexDecryptUtils.decrypt(new byte[]{}, 34)));
                    ad.putParam(HexDecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 146));
                } else {
                    view = getMsgViewByOpentype(application, ad, eventListener);
                }
            } else if (branch == 1) {
                view = new ExitTemplateView(application, eventListener);
            } else if (branch == 2) {
                // When the sub-type lookup gives no view and the ad type equals one specific
                // constant, the call counts as a success. It returns true without scheduling a
                // show and without dropping the data.
                view = getMsgViewByOpentype(application, ad, eventListener);
                if (view == null && HexDecryptUtils.decrypt(new byte[]{}, 113).equals(ad.getAdType())) {
                    return true;
                }
            } else {
                // Unknown type: records an error naming the placement, drops the stored data for
                // this id and reports failure.
                ad.setError(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 128) + placement);
                Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 148) + placement);
                removeNativeData(ad.getId());
                return false;
            }
            // This is reached from the interstitial, exit and sub-type branches. The sub-type
            // lookup returns null for unknown sub-types, for position 27 with unsuitable sibling
            // ads, and for the activity-launch case.
            if (view == null) {
                ad.setError(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 149));
                removeNativeData(ad.getId());
                return false;
            }
            // Showing is deferred 200 ms on the Scheduler. True is returned before the view shows,
            // so anything that fails inside show never reaches this caller.
            Scheduler.postDelayed(new Runnable() {
                public void run() {
                    NativeAdDispatcher.this.show(ad, listener, view);
                }
            }, 200);
            return true;
        }
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 125));
        return false;
    }

    /**
     * Maps the ad's sub-type and position to a template view, or starts SplashAdActivity and
     * returns null. Example: in branch 2, position 5 gives ImageTemplateView and any other
     * position gives ConfigTemplateView. In branch 3, positions 16 to 18 give ExitTemplateView,
     * and position 27 depends on the sibling ads listed under a stored id.
     */
    private NativeTemplate getMsgViewByOpentype(Context context, NativeAdItem ad, TemplateAdData listener) {
        NativeTemplate view = null;
        String type = ad.getAdType();
        int template = ad.getPosition();
        String spriteId;
        List<NativeAdItem> adFamily;
        // The hash only preselects; the type string must still match exactly.
        int branch;
        switch (type.hashCode()) {
            case -1396342996:
                branch = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 198)) ? 2 : -1;
                break;
            case -985760068:
                branch = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 88)) ? 3 : -1;
                break;
            case -895866265:
                branch = type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 89)) ? 4 : -1;
                break;
            case 108417:
                branch = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 157)) ? 1 : -1;
                break;
            case 3226745:
                branch = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 107)) ? 0 : -1;
                break;
            case 112202875:
                branch = type.equals(HexDecryptUtils.decrypt(new byte[]{}, 47)) ? 5 : -1;
                break;
            default:
                branch = -1;
                break;
        }
        // Branch -1 matches no case and leaves view null.
        switch (branch) {
            case 0:
                view = new ExitTemplateView(context, listener);
                break;
            case 1:
                view = new ExitTemplateView(context, listener);
                break;
            case 2:
                // Positions 6 to 8 and every other position both give ConfigTemplateView; only
                // position 5 gets a different view.
                if (template == 5) {
                    view = new ImageTemplateView(context, listener);
                } else if (template > 5 && template < 9) {
                    view = new ConfigTemplateView(context, listener);
                } else {
                    view = new ConfigTemplateView(context, listener);
                }
                break;
            case 3:
                // Position 27 looks up the ads stored under an id kept on the ad. A non-empty id
                // with exactly two ads gives the exit view. Otherwise, a non-null list with fewer
                // than two ads gives the banner, and any other case leaves null.
                if (template == 27) {
                    spriteId = ad.getValue(HexDecryptUtils.decrypt(new byte[]{}, 46));
                    adFamily = AdManager.getInstance().getAds(spriteId);
                    if (!TextUtils.isEmpty(spriteId) && adFamily.size() == 2) {
                        view = new ExitTemplateView(context, listener);
                    } else if (adFamily != null && adFamily.size() < 2) {
                        view = new BannerTemplateView(context, listener);
                    }
                } else if (template == 16 || template == 17 || template == 18) {
                    view = new ExitTemplateView(context, listener);
                } else {
                    view = new BannerTemplateView(context, listener);
                }
                break;
            case 4:
                view = new ExitTemplateView(context, listener);
                break;
            case 5:
                // This case shows nothing itself. It starts SplashAdActivity with the ad id as an
                // extra and returns null. FLAG_ACTIVITY_NEW_TASK is needed because the context
                // here is the application, not an activity.
                Intent intent = new Intent(context, SplashAdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 94), ad.getId());
                context.startActivity(intent);
                break;
        }
        return view;
    }

    /**
     * Shows the data in a banner template right away, without the 200 ms delay. Any throwable
     * while building or showing the view yields false.
     */
    public boolean openEmbeddedAd(NativeAdData adView, NativeShowCallback listener) {
        try {
            show(adView.getNativeAd(), listener, new BannerTemplateView(AdActivityProvider.getActivity().getApplication(), (TemplateAdData) adView));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Merges the incoming ad into the copy stored in AdManager, then closes its shown view if
     * there is one. Every path returns false.
     */
    public boolean closeEmbeddedAd(NativeAdItem ad) {
        NativeAdItem storedAd = AdManager.getInstance().getAd(ad.getId());
        if (storedAd != null) {
            storedAd.update(ad);
            NativeTemplate adView = this.nativeViewArray.get(ad.getId());
            if (adView != null) {
                adView.onClose();
            }
        }
        return false;
    }

    /**
     * Sets the close listener, stores the view under the ad id, then shows it. The caller's
     * callback is used when one is given; otherwise AdManager's callback for the ad is used.
     */
    private void show(final NativeAdItem ad, NativeShowCallback listener, final NativeTemplate adView) {
        adView.setOnCloseListener(new OnCloseListener() {
            public void onClose() {
                // For any id other than -1, the view and data entries for the id are removed. For
                // -1, only nativeSplashView is cleared, since putBaseNativeView never stores
                // negative ids.
                if (ad.getId() != -1) {
                    NativeAdDispatcher.this.removeBaseNativeView(ad.getId());
                    NativeAdDispatcher.this.removeNativeData(ad.getId());
                    return;
                }
                NativeAdDispatcher.this.nativeSplashView = null;
            }
        });
        // The view is put before showTemplate runs. If it closes while showing, the listener
        // removes the entry instead of leaving a stale one behind.
        putBaseNativeView(ad.getId(), adView);
        if (listener != null) {
            adView.showTemplate(listener);
        } else {
            adView.showTemplate(AdManager.getInstance().getCallback(ad));
        }
    }

    /**
     * Keeps the first data stored for an id; later puts are ignored until removeNativeData clears
     * it. Negative ids are ignored. The cast throws ClassCastException if the object is not a
     * NativeAdData.
     */
    public void putNativeData(int adId, Object adView) {
        if (adId >= 0 && this.nativeDataArray.get(adId) == null) {
            this.nativeDataArray.put(adId, (NativeAdData) adView);
        }
    }

    /**
     * Returns null for negative ids and for ids never stored.
     */
    public Object getNativeDataById(int adId) {
        if (adId >= 0) {
            return this.nativeDataArray.get(adId);
        }
        return null;
    }

    /**
     * Removes the entry when it exists and logs the size before and after; an absent id is only
     * logged. nativeViewArray is left untouched.
     */
    public void removeNativeData(int id) {
        Logger.logDebugWithTag(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 151));
        if (this.nativeDataArray.get(id) != null) {
            Logger.logDebugWithTag(this.TAG, HexDecryptUtils.decrypt(new byte[]{}, 22) + id + Base64DecryptUtils.decrypt(new byte[]{}, 183) + this.nativeDataArray.size());
            this.nativeDataArray.remove(id);
            Logger.logDebugWithTag(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 110) + this.nativeDataArray.size());
            return;
        }
        Logger.logDebugWithTag(this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 1) + id);
    }

    public NativeTemplate getBaseNativeViewById(int adId) {
        if (adId >= 0) {
            return this.nativeViewArray.get(adId);
        }
        return null;
    }

    /**
     * Replaces any earlier view stored for the same id. Negative ids are ignored.
     */
    public void putBaseNativeView(int adId, NativeTemplate adView) {
        if (adId >= 0) {
            this.nativeViewArray.put(adId, adView);
        }
    }

    public void removeBaseNativeView(int adId) {
        if (adId >= 0) {
            this.nativeViewArray.remove(adId);
        }
    }

    /**
     * Scans the stored data in key order and closes the first shown view whose ad has the given
     * slot id. Entries with no shown view are skipped. Any exception during the scan is logged and
     * swallowed.
     */
    public void closeNativeAD(String slotId) {
        try {
            for (int i = 0; i < this.nativeDataArray.size(); i++) {
                NativeAdItem nativeAd = this.nativeDataArray.valueAt(i).getNativeAd();
                Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 19) + nativeAd.getSlotId());
                if (TextUtils.equals(nativeAd.getSlotId(), slotId)) {
                    NativeTemplate nativeView = this.nativeViewArray.get(nativeAd.getId());
                    if (nativeView != null) {
                        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 103) + nativeAd.getId());
                        closeNativeAdById(nativeAd.getId());
                        // Returns after the first match, so other ads with the same slot id stay
                        // open.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 151), e);
        }
    }

    /**
     * Does nothing when no view is stored for the id, which includes every negative id.
     */
    public void closeNativeAdById(int adId) {
        NativeTemplate baseNativeViewById = getBaseNativeViewById(adId);
        if (baseNativeViewById != null) {
            baseNativeViewById.onClose();
        }
    }

    /**
     * Closes any earlier splash view first. It then builds a new exit view for the data and shows
     * it with AdManager's callback for the ad.
     */
    public void showNatSplash(NativeAdData adView) {
        if (this.nativeSplashView != null) {
            this.nativeSplashView.onClose();
        }
        NativeAdItem ad = adView.getNativeAd();
        this.nativeSplashView = new ExitTemplateView(AdActivityProvider.getActivity().getApplication(), (TemplateAdData) adView);
        show(ad, AdManager.getInstance().getCallback(ad), this.nativeSplashView);
    }

    /**
     * Only what == 1 is handled; it passes a click on to the view shown for the id.
     */
    public void eventCallBack(int id, int what, Object data) {
        NativeTemplate adView = this.nativeViewArray.get(id);
        if (what == 1) {
            adView.onClick();
        }
    }
}
