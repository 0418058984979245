/*
 * Drives a banner ad on the main thread. load stores the ad and listener, then posts creation of a
 * banner view whose callbacks come back here; onViewReady places that view in the container, adds
 * a certification view and an exposure checker, and reports render success. The checker's show
 * callback tracks the view event, and pause, resume and destroy remove or repost that checker on
 * the shared main-thread handler. renderBanner swaps in a new ad, and once slideIn is set,
 * setupView slides the new view in while slideBanner moves the old one out and releases it. Clicks
 * must pass the click handler before they are tracked and forwarded, and close tracks the event,
 * notifies dismissal and tears down.
 */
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

import adsdk.core.common.base.internal.utils.ViewHelper;
import adsdk.internal.core.base.common.click.BannerClickHandler;
import adsdk.internal.core.base.common.event.AdEventTracker;
import adsdk.internal.core.base.common.event.BannerClickInfo;
import adsdk.internal.core.base.common.utils.Logger2;
import adsdk.internal.core.base.common.utils.analytics.AdTracker;
import adsdk.internal.core.base.common.utils.display.ScreenUtils;
import adsdk.internal.core.base.common.visibility.ExposureChecker;

public class BannerPresenter implements AdBannerView.ViewListener, CertificationView.OnShownListener {

    /**
     * Application context taken in the constructor; banner views are built with it and screen
     * width is measured from it.
     */
    public Context appContext;

    /**
     * Container that holds the banner and certification view; set by load and emptied by destroy.
     */
    public ViewGroup adContainer;

    /**
     * The banner on screen; during a slide it stays the outgoing view until the animation ends or
     * is cancelled.
     */
    public AdBannerView currentBanner;

    public CertificationView certificationView;

    /**
     * Decides whether a click on a given area may proceed, then carries it out; destroyed together
     * with the presenter.
     */
    public BannerClickHandler<BaseAdInfo> adController;
    public AdEventTracker<BaseAdInfo> tracker;

    /**
     * Host callbacks; notifyRenderFail and notifyDismiss clear it, so each of those reaches the
     * host once until load sets it again.
     */
    public BannerAd.BannerInteractionListener interactionListener;

    public Activity activity;

    /**
     * Scale applied to the banner root on both axes; setupView clamps it.
     */
    public float bannerScale;

    public BaseAdInfo currentAdInfo;

    /**
     * Main-looper handler; view creation, rendering and the exposure checker are all queued on it.
     */
    public Handler handler;

    /**
     * Runnable that watches the container and calls reportShown; null until the first banner is
     * ready.
     */
    public ExposureChecker exposureChecker;

    /**
     * Set by renderBanner before the new view is built; it stays true once set, so each later
     * banner also slides in.
     */
    public boolean slideIn;

    /**
     * Load time in milliseconds, sent with the render-ready and render-failure reports.
     */
    public long startTime = 0;

    public BannerPresenter(Context context, AdEventTracker<BaseAdInfo> AdSdkBridge) {
        this.appContext = context.getApplicationContext();
        this.tracker = AdSdkBridge;
        this.handler = new Handler(Looper.getMainLooper());
        // The click handler shares this presenter's event tracker, so both report through the same
        // object.
        this.adController = new BannerClickHandler<>(this.appContext, AdSdkBridge);
    }

    @Override
    public void onError() {
        Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 67),
                Base64DecryptUtils.decrypt(new byte[]{}, 153));
        // currentAdInfo is set here, because load returns before posting any view creation when
        // the ad is null.
        AdTracker.report(this.currentAdInfo.getUpId(), this.currentAdInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 5), this.startTime,
                Base64DecryptUtils.decrypt(new byte[]{}, 189));
        if (this.interactionListener != null) {
            // Unlike notifyRenderFail, this keeps the listener, so a later failure notifies the
            // host again.
            this.interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onClose() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 22),
                HexDecryptUtils.decrypt(new byte[]{}, 114));
        // Close is tracked first, then the host is told, and only then does destroy clear the
        // views.
        this.tracker.trackEvent(AdEvent.CLOSE, this.currentAdInfo, null);
        this.notifyDismiss();
        this.destroy();
    }

    @Override
    public void onPause() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 185),
                HexDecryptUtils.decrypt(new byte[]{}, 128));
        // Pausing removes any pending exposure check from the handler queue.
        Runnable r = exposureChecker;
        if (r != null) {
            handler.removeCallbacks(r);
        }
    }

    @Override
    public void onResume() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 88),
                HexDecryptUtils.decrypt(new byte[]{}, 124));
        Runnable r = exposureChecker;
        if (r != null) {
            // Removing first leaves only the single fresh post of the checker that follows.
            handler.removeCallbacks(r);
            handler.post(exposureChecker);
        }
    }

    public void load(final Activity activity, final BaseAdInfo info, ViewGroup adContainer, float proportion, BannerAd.BannerInteractionListener listener) {
        // The start time is taken first, so the render reports measure from the load call.
        this.startTime = System.currentTimeMillis();
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 13),
                Base64DecryptUtils.decrypt(new byte[]{}, 175));
        this.currentAdInfo = info;
        this.activity = activity;
        this.interactionListener = listener;
        // A null ad fails at once with the ERROR_2001 code, and nothing is posted, so no banner
        // view is created.
        if (info == null) {
            this.notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 54),
                    HexDecryptUtils.decrypt(new byte[]{}, 172));
            return;
        }
        info.setLaunchActivity(activity);
        this.bannerScale = proportion;
        this.adContainer = adContainer;
        // View creation is posted to the main looper, so load returns before the banner exists.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 114),
                            Base64DecryptUtils.decrypt(new byte[]{}, 246));
                    AdBannerView banner = new AdBannerView(appContext);
                    currentBanner = banner;
                    // The listener is set before the ad info, so any callback the view raises
                    // while taking the ad reaches this presenter.
                    banner.setViewListener(BannerPresenter.this);
                    banner.setAdInfo(info);
                } catch (Exception e) {
                    Logger2.exception(Base64DecryptUtils.decrypt(new byte[]{}, 35),
                            HexDecryptUtils.decrypt(new byte[]{}, 76), e);
                    // Any exception while building the view turns into a render failure.
                    onError();
                }
            }
        });
    }

    @Override
    public void onClick(View view, BannerClickInfo clickInfo) {
        ClickAreaType clickAreaTypes = ViewHelper.getClickAreaType(view);
        // Clicks the handler rejects for this area are dropped with no tracking and no host
        // callback.
        if (!adController.canClick(currentAdInfo, clickAreaTypes)) {
            return;
        }
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                HexDecryptUtils.decrypt(new byte[]{}, 84));
        // The click is tracked with its click info before the handler acts on it and before the
        // host is told.
        this.tracker.trackEvent(AdEvent.CLICK, this.currentAdInfo, clickInfo);
        adController.handleClick(currentAdInfo, clickAreaTypes);
        this.notifyClick();
    }

    @Override
    public void onViewReady(AdBannerView banner) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 178),
                Base64DecryptUtils.decrypt(new byte[]{}, 125));
        AdTracker.report(this.currentAdInfo.getUpId(), this.currentAdInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 42), this.startTime, "");
        // Without a container the view is not placed, but render success is still reported to the
        // host.
        if (this.adContainer != null) {
            this.setupView(banner);
            // Replace any certification view left over from a previous banner
            this.certificationView = findCertificationView(this.adContainer);
            if (this.certificationView != null) {
                this.adContainer.removeView(this.certificationView);
            }
            this.certificationView = new CertificationView(this.adContainer);
            // Each ready banner gets a new checker in this field, and its show callback goes
            // through reportShown.
            this.exposureChecker = new ExposureChecker(this.handler, this.adContainer,
                    new ExposureChecker.OnShowListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            this.certificationView.setOnShownListener(this);
            // The certification view is added after the banner, so it is the container's last
            // child.
            this.adContainer.addView(this.certificationView);
        }
        if (this.interactionListener != null) {
            this.interactionListener.onRenderSuccess();
        }
    }

    public final void notifyRenderFail(int code, String msg) {
        String hint = HexDecryptUtils.decrypt(new byte[]{}, 107) + code + Base64DecryptUtils.decrypt(new byte[]{}, 102) + msg;
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 44), hint);
        if (null != interactionListener) {
            interactionListener.onRenderFail(code, msg);
            // Cleared so that neither a later failure nor a dismissal reaches this listener before
            // the next load.
            interactionListener = null;
        }
    }

    public CertificationView findCertificationView(ViewGroup adView) {
        // Only direct children are searched, and the first certification view found is returned.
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
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    public final void reportShown() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 65),
                HexDecryptUtils.decrypt(new byte[]{}, 11));
        // The view event is tracked before the host's onAdShow callback; the listener is kept, so
        // each check that fires reports again.
        tracker.track(AdEvent.VIEW, currentAdInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public void destroy() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                HexDecryptUtils.decrypt(new byte[]{}, 235));
        // Only the pending checker, the container's children, the click handler and the current
        // banner are released; the listener and ad info stay set.
        Runnable r = exposureChecker;
        if (r != null) {
            handler.removeCallbacks(r);
        }
        ViewGroup container = adContainer;
        if (container != null) {
            container.removeAllViews();
        }
        adController.destroy();
        currentBanner = null;
    }

    // In landscape, non-default templates are clamped to a width range scaled from the screen width
    public final void adjustLayout(final AdBannerView adView) {
        // Template 1 keeps its own layout, so only other templates, and only in landscape, are
        // adjusted.
        if (BannerAdTemplateType.typeOf(currentAdInfo) == BannerAdTemplateType.TEMPLATE_1) {
            return;
        }
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // The view stays hidden until the posted pass can read its laid-out width, then it is
        // shown again.
        adView.setVisibility(View.INVISIBLE);
        adView.post(new Runnable() {
            @Override
            public void run() {
                // On a screen 2340 px wide this gives a max of 1560 and a min of 1080; on a 1170
                // px screen, 780 and 540.
                final int maxWidth = ScreenUtils.getScreenWidth(activity) * 1560 / 2340;
                final int minWidth = ScreenUtils.getScreenWidth(activity) * 1080 / 2340;
                TextView downLoadView = adView.getDownLoadView();
                if (downLoadView != null) {
                    RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) downLoadView.getLayoutParams();
                    // The left margin runs linearly from 7.3 dp at minWidth to about 12.4 dp at
                    // maxWidth, using the width before clamping, so a narrower view gets less than
                    // 7.3 dp.
                    pp.leftMargin = ScreenUtils.dpToPx(adView.getContext(), 5.1f) * (adView.getWidth() - minWidth) / (maxWidth - minWidth)
                            + ScreenUtils.dpToPx(adView.getContext(), 7.3f);
                    pp.rightMargin = ScreenUtils.dpToPx(adView.getContext(), 10.9f);
                    downLoadView.setLayoutParams(pp);
                }
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                // A width already inside the range leaves the params unchanged.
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
        // Replacement needs a container, an ad and a current banner; otherwise only which of them
        // is missing is logged.
        if (this.adContainer != null && adInfo != null && this.currentBanner != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // slideIn is set before the view is built, so setupView takes the slide
                        // branch when the new view reports ready.
                        slideIn = true;
                        AdBannerView banner = new AdBannerView(appContext);
                        banner.setViewListener(BannerPresenter.this);
                        banner.setAdInfo(adInfo);
                        // currentAdInfo switches only after the view has taken the ad; if
                        // setAdInfo throws, onError reports with the previous ad.
                        currentAdInfo = adInfo;
                    } catch (Exception e) {
                        Logger2.exception(Base64DecryptUtils.decrypt(new byte[]{}, 251),
                                Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
                        BannerPresenter.this.onError();
                    }
                }
            });
        } else {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                    new StringBuilder()
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 196)).append(adContainer == null)
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 44)).append(adInfo == null)
                            .append(Base64DecryptUtils.decrypt(new byte[]{}, 177)).append(currentBanner == null)
                            .toString());
        }
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public final void setupView(AdBannerView adView) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 226),
                HexDecryptUtils.decrypt(new byte[]{}, 66));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        // Without slideIn the container is emptied and the view added with no animation.
        if (!slideIn) {
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView, lp);
        } else {
            // Start off-screen to the right and slide in over the current banner
            adView.setTranslationX(ScreenUtils.getScreenWidth(this.appContext));
            this.adContainer.removeAllViews();
            this.adContainer.addView(adView, lp);
            // The slide starts after the new view is attached, from the offset set just above.
            slideBanner(adView);
        }
        adjustLayout(adView);
        // Clamping compares the original value: -0.5 becomes 0.01 and 1.5 becomes 1.0, while 0.0
        // and 0.8 stay as they are.
        BigDecimal scale = BigDecimal.valueOf(this.bannerScale);
        if (scale.compareTo(BigDecimal.valueOf(0.00)) < 0) {
            this.bannerScale = 0.01f;
        }

        if (scale.compareTo(BigDecimal.valueOf(1)) > 0) {
            this.bannerScale = 1.0f;
        }
        // The scale goes on the banner root, not on the view itself, and only when that root
        // exists.
        if (adView.getBannerRoot() != null) {
            adView.getBannerRoot().setScaleX(this.bannerScale);
            adView.getBannerRoot().setScaleY(this.bannerScale);
        }
    }

    /**
     * Unlike render failure and dismissal, this keeps the listener, so every click reaches the
     * host.
     */
    public final void notifyClick() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                HexDecryptUtils.decrypt(new byte[]{}, 128));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    public final void slideBanner(final AdBannerView adView) {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 177),
                HexDecryptUtils.decrypt(new byte[]{}, 110));
        // Sliding needs an outgoing banner; without one only an error is logged.
        if (currentBanner == null) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 168));
        } else {
            int windowSize = ScreenUtils.getScreenWidth(appContext);
            // The old banner's value runs from its current translation to minus the screen width,
            // while the new view's runs from the screen width to 0, both at once.
            ObjectAnimator animator = ObjectAnimator.ofFloat(currentBanner,
                    Base64DecryptUtils.decrypt(new byte[]{}, 64),
                    currentBanner.getTranslationX(),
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
                    // When the animation ends, the outgoing banner is released and the new view
                    // becomes current.
                    if (currentBanner != null) {
                        currentBanner.release();
                    }
                    BannerPresenter.this.currentBanner = adView;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the new view becomes current without releasing the old banner.
                    BannerPresenter.this.currentBanner = adView;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }
}
