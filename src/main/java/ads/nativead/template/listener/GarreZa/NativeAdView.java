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
import ads.nativead.template.ad.AdInfo;
import ads.nativead.template.core.AdManager;
import ads.nativead.template.core.AdSdkBridge;
import ads.nativead.template.core.NtpClient;
import ads.nativead.template.core.listener.AppHolder;
import ads.nativead.template.core.listener.SdkEvent;
import ads.nativead.template.listener.AdListener;
import ads.nativead.template.listener.cache.CacheStore;
import ads.nativead.template.listener.controller.AbstractAdController;
import ads.sdk.core.view.interstitial.GameSdkFacade;

public class NativeAdView {
    public String TAG = HexDecryptUtils.decrypt(new byte[]{}, 212);
    private SparseArray<AdListener> nativeDataArray = new SparseArray<>();
    private SparseArray<AppHolder> nativeViewArray = new SparseArray<>();
    private CacheStore nativeSplashView;

    private AppHolder getMsgViewByOpentype(Context context, List<NtpClient> ads, List<AdSdkBridge> listeners) {
        for (int i = 0; i < ads.size(); i++) {
            String adType = ads.get(i).getAdType();
            if (!adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 162))) {
                return null;
            }
        }
        return null;
    }

    public boolean dispatchNativeAd(final NtpClient ad, final AdInfo listener) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 233) + ad.getId());
        final String type = ad.getType();
        final AdListener adListener = AdManager.getInstance().getAdListener(ad);
        Application application = AdActivityProvider.getActivity().getApplication();
        final AdSdkBridge eventListener = (AdSdkBridge) adListener;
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
            final AppHolder view;
            if (branch == 0) {
                if (!ad.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 150))) {
                    view = new GameSdkFacade(application, eventListener);
                    ad.setState(Base64DecryptUtils.decrypt(new byte[]{}, 92), ad.getValue(HexDecryptUtils.decrypt(new byte[]{}, 34)));
                    ad.setState(HexDecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 146));
                } else {
                    view = getMsgViewByOpentype(application, ad, eventListener);
                }
            } else if (branch == 1) {
                view = new CacheStore(application, eventListener);
            } else if (branch == 2) {
                view = getMsgViewByOpentype(application, ad, eventListener);
                if (view == null && HexDecryptUtils.decrypt(new byte[]{}, 113).equals(ad.getAdType())) {
                    return true;
                }
            } else {
                ad.setError(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 128) + placement);
                Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 148) + placement);
                removeNativeData(ad.getId());
                return false;
            }
            if (view == null) {
                ad.setError(HexDecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 149));
                removeNativeData(ad.getId());
                return false;
            }
            Scheduler.postDelayed(new Runnable() {
                public void run() {
                    NativeAdView.this.show(ad, listener, view);
                }
            }, 200);
            return true;
        }
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 125));
        return false;
    }

    private AppHolder getMsgViewByOpentype(Context context, NtpClient ad, AdSdkBridge listener) {
        AppHolder view = null;
        String type = ad.getAdType();
        int template = ad.getPosition();
        String spriteId;
        List<NtpClient> adFamily;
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
        switch (branch) {
            case 0:
                view = new CacheStore(context, listener);
                break;
            case 1:
                view = new CacheStore(context, listener);
                break;
            case 2:
                if (template == 5) {
                    view = new ads.nativead.template.listener.layouts.SdkEvent(context, listener);
                } else if (template > 5 && template < 9) {
                    view = new ads.nativead.template.listener.layouts.AdListener(context, listener);
                } else {
                    view = new ads.nativead.template.listener.layouts.AdListener(context, listener);
                }
                break;
            case 3:
                if (template == 27) {
                    spriteId = ad.getValue(HexDecryptUtils.decrypt(new byte[]{}, 46));
                    adFamily = AdManager.getInstance().getAds(spriteId);
                    if (!TextUtils.isEmpty(spriteId) && adFamily.size() == 2) {
                        view = new CacheStore(context, listener);
                    } else if (adFamily != null && adFamily.size() < 2) {
                        view = new AbstractAdController(context, listener);
                    }
                } else if (template == 16 || template == 17 || template == 18) {
                    view = new CacheStore(context, listener);
                } else {
                    view = new AbstractAdController(context, listener);
                }
                break;
            case 4:
                view = new CacheStore(context, listener);
                break;
            case 5:
                Intent intent = new Intent(context, SplashAdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 94), ad.getId());
                context.startActivity(intent);
                break;
        }
        return view;
    }

    public boolean openEmbeddedAd(AdListener adView, AdInfo listener) {
        try {
            show(adView.getTitleView(), listener, new AbstractAdController(AdActivityProvider.getActivity().getApplication(), (AdSdkBridge) adView));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean closeEmbeddedAd(NtpClient ad) {
        NtpClient storedAd = AdManager.getInstance().getAd(ad.getId());
        if (storedAd != null) {
            storedAd.update(ad);
            AppHolder adView = this.nativeViewArray.get(ad.getId());
            if (adView != null) {
                adView.onClose();
            }
        }
        return false;
    }

    private void show(final NtpClient ad, AdInfo listener, final AppHolder adView) {
        adView.setOnCloseListener(new SdkEvent() {
            public void onClose() {
                if (ad.getId() != -1) {
                    NativeAdView.this.removeBaseNativeView(ad.getId());
                    NativeAdView.this.removeNativeData(ad.getId());
                    return;
                }
                NativeAdView.this.nativeSplashView = null;
            }
        });
        putBaseNativeView(ad.getId(), adView);
        if (listener != null) {
            adView.setBannerAd(listener);
        } else {
            adView.setBannerAd(AdManager.getInstance().getCallback(ad));
        }
    }

    public void putNativeData(int adId, Object adView) {
        if (adId >= 0 && this.nativeDataArray.get(adId) == null) {
            this.nativeDataArray.put(adId, (AdListener) adView);
        }
    }

    public Object getNativeDataById(int adId) {
        if (adId >= 0) {
            return this.nativeDataArray.get(adId);
        }
        return null;
    }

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

    public AppHolder getBaseNativeViewById(int adId) {
        if (adId >= 0) {
            return this.nativeViewArray.get(adId);
        }
        return null;
    }

    public void putBaseNativeView(int adId, AppHolder adView) {
        if (adId >= 0) {
            this.nativeViewArray.put(adId, adView);
        }
    }

    public void removeBaseNativeView(int adId) {
        if (adId >= 0) {
            this.nativeViewArray.remove(adId);
        }
    }

    public void closeNativeAD(String slotId) {
        try {
            for (int i = 0; i < this.nativeDataArray.size(); i++) {
                NtpClient nativeAd = this.nativeDataArray.valueAt(i).getTitleView();
                Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 19) + nativeAd.getSlotId());
                if (TextUtils.equals(nativeAd.getSlotId(), slotId)) {
                    AppHolder nativeView = this.nativeViewArray.get(nativeAd.getId());
                    if (nativeView != null) {
                        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 103) + nativeAd.getId());
                        closeNativeAdById(nativeAd.getId());
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 151), e);
        }
    }

    public void closeNativeAdById(int adId) {
        AppHolder baseNativeViewById = getBaseNativeViewById(adId);
        if (baseNativeViewById != null) {
            baseNativeViewById.onClose();
        }
    }

    public void showNatSplash(AdListener adView) {
        if (this.nativeSplashView != null) {
            this.nativeSplashView.onClose();
        }
        NtpClient ad = adView.getTitleView();
        this.nativeSplashView = new CacheStore(AdActivityProvider.getActivity().getApplication(), (AdSdkBridge) adView);
        show(ad, AdManager.getInstance().getCallback(ad), this.nativeSplashView);
    }

    public void eventCallBack(int id, int what, Object data) {
        AppHolder adView = this.nativeViewArray.get(id);
        if (what == 1) {
            adView.onClick();
        }
    }
}
