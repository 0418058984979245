package adsdk.internal.core.base.common.banner.template;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.banner.AdBannerView;
import adlib.core.base.main.common.widget.CertificationView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.internal.core.base.common.click.AdController;
import adsdk.internal.core.base.common.event.AdEventTracker;
import adsdk.internal.core.base.common.event.SdkEvent;
import adsdk.internal.core.base.common.utils.Logger2;
import adsdk.core.common.base.internal.utils.ServerClock;
import adsdk.internal.core.base.common.utils.analytics.AdTracker;
import adsdk.internal.core.base.common.utils.display.ScreenUtils;
import adsdk.internal.core.base.common.visibility.ExposureChecker;

public class AppHolder implements AdBannerView.ViewListener, CertificationView.OnShownListener {

    public Context appContext;

    public ViewGroup accountName;

    public AdBannerView exitGameFallback;

    public CertificationView bannerView;

    public AdController<BaseAdInfo> adController;
    public AdEventTracker<BaseAdInfo> applyLayout;

    public BannerAd.BannerInteractionListener finishPending;

    public Activity banners;

    public float titleView;

    public BaseAdInfo context;

    public Handler eventTracker;

    public ExposureChecker apiKey;

    public boolean slideIn;

    public long startTime = 0;

    public AppHolder(Context context, AdEventTracker<BaseAdInfo> AdSdkBridge) {
        this.appContext = context.getApplicationContext();
        this.applyLayout = AdSdkBridge;
        this.eventTracker = new Handler(Looper.getMainLooper());
        this.adController = new AdController<>(this.appContext, AdSdkBridge);
    }

    @Override
    public void onError() {
        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 67),
                Base64DecryptUtils.decrypt(new byte[]{}, 153));
        AdTracker.report(this.context.getUpId(), this.context,
                Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 5), this.startTime,
                Base64DecryptUtils.decrypt(new byte[]{}, 189));
        if (this.finishPending != null) {
            this.finishPending.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 22),
                HexDecryptUtils.decrypt(new byte[]{}, 114));
        this.applyLayout.trackEvent(AdEvent.CLOSE, this.context, null);
        this.notifyDismiss();
        this.destroy();
    }

    @Override
    public void onPause() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                HexDecryptUtils.decrypt(new byte[]{}, 128));
        Runnable r = apiKey;
        if (r != null) {
            eventTracker.removeCallbacks(r);
        }
    }

    @Override
    public void onResume() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 88),
                HexDecryptUtils.decrypt(new byte[]{}, 124));
        Runnable r = apiKey;
        if (r != null) {
            eventTracker.removeCallbacks(r);
            eventTracker.post(apiKey);
        }
    }

    public void load(final Activity activity, final BaseAdInfo info, ViewGroup adContainer, float proportion, BannerAd.BannerInteractionListener listener) {
        this.startTime = System.currentTimeMillis();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13),
                Base64DecryptUtils.decrypt(new byte[]{}, 175));
        this.context = info;
        this.banners = activity;
        this.finishPending = listener;
        if (info == null) {
            this.notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 54),
                    HexDecryptUtils.decrypt(new byte[]{}, 172));
            return;
        }
        info.setLaunchActivity(activity);
        this.titleView = proportion;
        this.accountName = adContainer;
        this.eventTracker.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 114),
                            Base64DecryptUtils.decrypt(new byte[]{}, 246));
                    AdBannerView banner = new AdBannerView(appContext);
                    exitGameFallback = banner;
                    banner.setViewListener(AppHolder.this);
                    banner.setAdInfo(info);
                } catch (Exception e) {
                    Logger2.exception(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                            HexDecryptUtils.decrypt(new byte[]{}, 76), e);
                    onError();
                }
            }
        });
    }

    @Override
    public void onClick(View view, SdkEvent clickInfo) {
        ClickAreaType clickAreaTypes = ServerClock.getClickAreaType(view);
        if (!adController.canClick(context, clickAreaTypes)) {
            return;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                HexDecryptUtils.decrypt(new byte[]{}, 84));
        this.applyLayout.trackEvent(AdEvent.CLICK, this.context, clickInfo);
        adController.handleClick(context, clickAreaTypes);
        this.notifyClick();
    }

    @Override
    public void onViewReady(AdBannerView banner) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178),
                Base64DecryptUtils.decrypt(new byte[]{}, 125));
        AdTracker.report(this.context.getUpId(), this.context,
                Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 42), this.startTime, "");
        if (this.accountName != null) {
            this.setupView(banner);
            // Replace any certification view left over from a previous banner
            this.bannerView = findCertificationView(this.accountName);
            if (this.bannerView != null) {
                this.accountName.removeView(this.bannerView);
            }
            this.bannerView = new CertificationView(this.accountName);
            this.apiKey = new ExposureChecker(this.eventTracker, this.accountName,
                    new ExposureChecker.OnShowListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            this.bannerView.setOnShownListener(this);
            this.accountName.addView(this.bannerView);
        }
        if (this.finishPending != null) {
            this.finishPending.onRenderSuccess();
        }
    }

    public final void notifyRenderFail(int code, String msg) {
        String hint = HexDecryptUtils.decrypt(new byte[]{}, 107) + code + Base64DecryptUtils.decrypt(new byte[]{}, 102) + msg;
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 44), hint);
        if (null != finishPending) {
            finishPending.onRenderFail(code, msg);
            finishPending = null;
        }
    }

    public CertificationView findCertificationView(ViewGroup adView) {
        for (int i = 0, l = adView.getChildCount(); i < l; i++) {
            if (adView.getChildAt(i) instanceof CertificationView) {
                return (CertificationView) adView.getChildAt(i);
            }
        }
        return null;
    }

    public final void notifyDismiss() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                HexDecryptUtils.decrypt(new byte[]{}, 52));
        if (finishPending != null) {
            finishPending.onAdDismiss();
            finishPending = null;
        }
    }

    public final void reportShown() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65),
                HexDecryptUtils.decrypt(new byte[]{}, 11));
        applyLayout.track(AdEvent.VIEW, context);
        if (finishPending != null) {
            finishPending.onAdShow();
        }
    }

    public void destroy() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                HexDecryptUtils.decrypt(new byte[]{}, 235));
        Runnable r = apiKey;
        if (r != null) {
            eventTracker.removeCallbacks(r);
        }
        ViewGroup container = accountName;
        if (container != null) {
            container.removeAllViews();
        }
        adController.destroy();
        exitGameFallback = null;
    }

    // In landscape, non-default templates are clamped to a width range scaled from the screen width
    public final void adjustLayout(final AdBannerView adView) {
        if (BannerAdTemplateType.typeOf(context) == BannerAdTemplateType.TEMPLATE_1) {
            return;
        }
        if (banners.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        adView.setVisibility(View.INVISIBLE);
        adView.post(new Runnable() {
            @Override
            public void run() {
                final int maxWidth = ScreenUtils.getScreenWidth(banners) * 1560 / 2340;
                final int minWidth = ScreenUtils.getScreenWidth(banners) * 1080 / 2340;
                TextView downLoadView = adView.getDownLoadView();
                if (downLoadView != null) {
                    RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                    pp.leftMargin = ScreenUtils.dpToPx(adView.getContext(), 5.1f) * (adView.getWidth() - minWidth) / (maxWidth - minWidth)
                            + ScreenUtils.dpToPx(adView.getContext(), 7.3f);
                    pp.rightMargin = ScreenUtils.dpToPx(adView.getContext(), 10.9f);
                    downLoadView.setLayoutParams(pp);
                }
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                if (adView.getWidth() > maxWidth) {
                    params.width = maxWidth;
                } else if (adView.getWidth() < minWidth) {
                    params.width = minWidth;
                }
                adView.setLayoutParams(params);
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void renderBanner(final BaseAdInfo adInfo) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 81),
                HexDecryptUtils.decrypt(new byte[]{}, 166));
        if (this.accountName != null && adInfo != null && this.exitGameFallback != null) {
            this.eventTracker.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        slideIn = true;
                        AdBannerView banner = new AdBannerView(appContext);
                        banner.setViewListener(AppHolder.this);
                        banner.setAdInfo(adInfo);
                        context = adInfo;
                    } catch (Exception e) {
                        Logger2.exception(Base64DecryptUtils.decrypt(new byte[]{}, 251),
                                Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
                        AppHolder.this.onError();
                    }
                }
            });
        } else {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    new StringBuilder()
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 196)).append(accountName == null)
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 44)).append(adInfo == null)
                            .append(Base64DecryptUtils.decrypt(new byte[]{}, 177)).append(exitGameFallback == null)
                            .toString());
        }
    }

    public ViewGroup getAccountName() {
        return accountName;
    }

    public final void setupView(AdBannerView adView) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 226),
                HexDecryptUtils.decrypt(new byte[]{}, 66));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        if (!slideIn) {
            this.accountName.removeAllViews();
            this.accountName.addView(adView, lp);
        } else {
            // Start off-screen to the right and slide in over the current banner
            adView.setTranslationX(ScreenUtils.getScreenWidth(this.appContext));
            this.accountName.removeAllViews();
            this.accountName.addView(adView, lp);
            slideBanner(adView);
        }
        adjustLayout(adView);
        BigDecimal scale = BigDecimal.valueOf(this.titleView);
        if (scale.compareTo(BigDecimal.valueOf(0.00)) < 0) {
            this.titleView = 0.01f;
        }

        if (scale.compareTo(BigDecimal.valueOf(1)) > 0) {
            this.titleView = 1.0f;
        }
        if (adView.getBannerRoot() != null) {
            adView.getBannerRoot().setScaleX(this.titleView);
            adView.getBannerRoot().setScaleY(this.titleView);
        }
    }

    public final void notifyClick() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                HexDecryptUtils.decrypt(new byte[]{}, 128));
        if (finishPending != null) {
            finishPending.onAdClick();
        }
    }

    public final void slideBanner(final AdBannerView adView) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 177),
                HexDecryptUtils.decrypt(new byte[]{}, 110));
        if (exitGameFallback == null) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        } else {
            int windowSize = ScreenUtils.getScreenWidth(appContext);
            ObjectAnimator animator = ObjectAnimator.ofFloat(exitGameFallback,
                    Base64DecryptUtils.decrypt(new byte[]{}, 64),
                    exitGameFallback.getTranslationX(),
                    -windowSize);
            ObjectAnimator bannerAnimator = ObjectAnimator.ofFloat(
                    adView,
                    Base64DecryptUtils.decrypt(new byte[]{}, 25),
                    windowSize,
                    0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, bannerAnimator);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (exitGameFallback != null) {
                        exitGameFallback.release();
                    }
                    AppHolder.this.exitGameFallback = adView;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    AppHolder.this.exitGameFallback = adView;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }
}
