package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ads.AppInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NtpClient;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.ContextProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.Logger2;

public class AppHolder {
    public AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget.NativeAdView exitGameFallback;
    public View calculateInSampleSize;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public Handler classLookup;
    public AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView<BaseAdInfo> banners;
    public BaseAdInfo adController;
    public AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.NativeAdView<BaseAdInfo> cacheBitmap;

    public AppHolder() {
        Context context = ContextProvider.getContext();
        cacheBitmap = new AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.NativeAdView<>(context, HexDecryptUtils.decrypt(new byte[]{}, 4));
        banners = new AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView<>(context, cacheBitmap);
        classLookup = new Handler(Looper.getMainLooper());

    }
    public void registerAdView(View view, NativeAd.NativeAdInteractionListener listener) {
        calculateInSampleSize = view;
        interactionListener = listener;
        bindClick();
        exitGameFallback = new AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget.NativeAdView(classLookup, view, new AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget.NativeAdView.ShowCallback() {
            @Override
            public void onAdShow() {
                if (adController != null) {
                    adController.setLaunchActivity(NtpClient.cacheBitmap().calculateInSampleSize());
                }
                addCount();
            }
        });
        classLookup.removeCallbacks(exitGameFallback);
        classLookup.post(exitGameFallback);

    }
    public final void bindClick() {
        if (calculateInSampleSize == null) {
            return;
        }
        calculateInSampleSize.requestFocus();
        calculateInSampleSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEvent(AdEvent.CLICK);
                banners.reportClick(adController);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public final void addCount() {
        logEvent(AdEvent.VIEW);

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public final void logEvent(AdEvent event) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 45), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 189), event.name(),
                HexDecryptUtils.decrypt(new byte[]{}, 81), event.value()});
        cacheBitmap.logEvent(event, adController);
    }

    public void destroy() {
        if (banners != null) {
            banners.release();
        }

        if (exitGameFallback != null) {
            classLookup.removeCallbacks(exitGameFallback);
        }
    }

    public void setAdController(BaseAdInfo mAdController) {
        this.adController = mAdController;
    }
}
