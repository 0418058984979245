/*
 * Presents banner ads inside a container supplied by the caller and relays their lifecycle to a
 * BannerAd.BannerInteractionListener. show stores the ad info, listener, scale and container, then
 * creates the first AdBannerView on the main thread. renderAd creates a replacement view with
 * slideIn set, so it slides in. onRender places and scales the view, adds a BannerFlipView overlay
 * and prepares a CertificationRunnable, which onAttach posts and onDetach and cleanup remove.
 * Clicks pass through BannerCache before they are reported, and onClose reports, notifies and
 * cleans up.
 */
package adsdk.core.common.module.ad.banner.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.banner.AdBannerView;
import renbezo.ui.base.widget.custom.flip.BannerFlipView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.common.module.ad.analytics.EventReporter;
import adsdk.core.common.module.ad.analytics.SdkEvent;
import adsdk.core.common.module.ad.cache.BannerCache;
import adsdk.core.common.module.ad.exposure.CertificationRunnable;
import adsdk.core.common.module.ad.util.Logger2;
import adsdk.core.common.module.ad.util.ServerClock;
import adsdk.core.common.module.ad.util.screen.ScreenUtils;
import adsdk.core.common.module.ad.util.track.AdTracker;

public class LegacyBannerPresenter implements AdBannerView.ViewListener, BannerFlipView.OnShownListener {
    public Context appContext;
    /**
     * The banner view currently on screen. animateSlide swaps it for the new view when the slide
     * ends, and cleanup clears it.
     */
    public AdBannerView classLookup;
    /**
     * Handler on the main looper, so every posted runnable, including view creation, runs on the
     * UI thread.
     */
    public Handler banners;
    /**
     * Ad info of the current banner; set by show and replaced inside renderAd's posted runnable.
     */
    public BaseAdInfo DecryptUtils;
    /**
     * Scale applied to the banner root in placeView, which clamps it first.
     */
    public float backgroundView;
    public BannerFlipView applyLayout;
    /**
     * Container passed to show. placeView clears it before each banner, and cleanup empties it.
     */
    public ViewGroup context;
    /**
     * False until renderAd runs. Once true, every later placeView slides the new banner in instead
     * of swapping it instantly.
     */
    public boolean slideIn;
    /**
     * The caller's listener. dismiss and notifyRenderFail set it to null after notifying it.
     */
    public BannerAd.BannerInteractionListener exitGameFallback;
    /**
     * Reporter shared with the BannerCache; it receives the VIEW, CLOSE and CLICK events.
     */
    public EventReporter<BaseAdInfo> finishPending;
    /**
     * Click cache that gates clicks; it is released in cleanup.
     */
    public BannerCache<BaseAdInfo> cacheBitmap;

    /**
     * Created in onRender and posted only from onAttach.
     */
    public CertificationRunnable certificationCallback; // 后续取消用
    /**
     * Wall-clock time in ms when show was last called; logError and onRender pass it to AdTracker
     * as the start time.
     */
    public long closeButton = 0L;

    public LegacyBannerPresenter(Context context,
            EventReporter<BaseAdInfo> reporter) {
        // Only the application context is kept, and the banner views are built from it.
        this.appContext = context.getApplicationContext();
        this.finishPending = reporter;
        banners = new Handler(Looper.getMainLooper());
        cacheBitmap = new BannerCache<>(appContext, reporter);
    }

    public final void reportClick() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                14), Base64DecryptUtils.decrypt(new byte[]{},
                166));
        if (exitGameFallback != null) {
            exitGameFallback.onAdClick();
        }
    }

    public final void reportShow() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                65), Base64DecryptUtils.decrypt(new byte[]{},
                49));
        // Reports a VIEW event for the current ad, then tells the listener. It is reached through
        // the CertificationRunnable callback set up in onRender.
        finishPending.reportView(AdEvent.VIEW, DecryptUtils);
        if (exitGameFallback != null) {
            exitGameFallback.onAdShow();
        }
    }

    public final void dismiss() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                55), HexDecryptUtils.decrypt(new byte[]{},
                38));
        // The listener is dropped after onAdDismiss, so later callbacks from this presenter no
        // longer reach it.
        if (exitGameFallback != null) {
            exitGameFallback.onAdDismiss();
            exitGameFallback = null;
        }
    }

    public final void notifyRenderFail(int code,
            String message) {
        String string = Base64DecryptUtils.decrypt(new byte[]{},
                120) + code +
                HexDecryptUtils.decrypt(new byte[]{}, 80) +
                message;
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},
                199), string);
        // Clearing the listener means the failure is delivered once, and a later dismiss finds no
        // listener.
        if (exitGameFallback != null) {
            exitGameFallback.onRenderFail(code, message);
            exitGameFallback = null;
        }
    }

    /**
     * Called from the catch blocks in show and renderAd. It tracks the failure with AdTracker
     * using the start time from show, then reports ERROR_3000 as a render failure. Unlike
     * notifyRenderFail, it keeps the listener.
     */
    @Override
    public void logError() {
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},
                38), Base64DecryptUtils.decrypt(new byte[]{},
                212));
        String s = DecryptUtils.getUpId();
        BaseAdInfo BaseAdInfo = DecryptUtils;
        long startTime = closeButton;
        String dianxinKey = HexDecryptUtils.decrypt(new byte[]{},
                107);
        String str = HexDecryptUtils.decrypt(new byte[]{},
                214);
        String smodel = HexDecryptUtils.decrypt(new byte[]{},
                11);
        AdTracker.track(s, BaseAdInfo, dianxinKey,
                str, startTime, smodel);
        if (exitGameFallback != null) {
            MimoAdError error = MimoAdError.ERROR_3000;
            int code = error.ERROR_CODE;
            String string = error.ERROR_MSG;
            exitGameFallback.onRenderFail(code, string);
        }
    }

    /**
     * Runs in a fixed order: report CLOSE for the current ad, notify and drop the listener, then
     * clean up views and the cache.
     */
    @Override
    public void onClose() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                47), Base64DecryptUtils.decrypt(new byte[]{},
                76));
        finishPending.reportEvent(AdEvent.CLOSE, DecryptUtils, null);
        dismiss();
        cleanup();
    }

    @Override
    public void onAttach() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                195), Base64DecryptUtils.decrypt(new byte[]{},
                37));
        // Removing before posting keeps at most one pending run of the runnable from these posts
        // when the view is attached again.
        if (certificationCallback != null) {
            banners.removeCallbacks(certificationCallback);
            banners.post(certificationCallback);
        }
    }

    @Override
    public void onDetach() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                87), HexDecryptUtils.decrypt(new byte[]{},
                113));
        if (certificationCallback != null) {
            banners.removeCallbacks(certificationCallback);
        }
    }

    /**
     * Stops the pending certification run, empties the container, releases the click cache and
     * forgets the current view. The ad info and scale fields stay as they are.
     */
    public void cleanup() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                138), HexDecryptUtils.decrypt(new byte[]{},
                188));
        if (certificationCallback != null) {
            banners.removeCallbacks(certificationCallback);
        }
        if (context != null) {
            context.removeAllViews();
        }
        cacheBitmap.release();
        classLookup = null;
    }

    public final void placeView(final AdBannerView view) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                231), Base64DecryptUtils.decrypt(new byte[]{},
                214));
        // -1 is MATCH_PARENT on both axes.
        FrameLayout.LayoutParams laysoutParams = new FrameLayout.LayoutParams(-1,
                -1);
        // Without slideIn, the new banner replaces everything at once. With it, the banner starts
        // one screen width to the right and animateSlide moves it into place.
        if (!slideIn) {
            context.removeAllViews();
            context.addView(view, laysoutParams);
        } else {
            float wideday = ScreenUtils.getScreenWidth(appContext);
            view.setTranslationX(wideday);
            context.removeAllViews();
            context.addView(view, laysoutParams);
            animateSlide(view);
        }

        // 限制缩放比例的范围
        BigDecimal bigDecimal1 = BigDecimal.valueOf(backgroundView);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(0.0d);
        BigDecimal bigDecimal3 = BigDecimal.valueOf(1.0d);
        // Negative scales become 0.01 and values above 1 become 1, so -0.5 → 0.01 and 1.5 → 1.0,
        // while 0 and 0.6 pass unchanged. Both checks compare the value read before either
        // assignment.
        if (bigDecimal1.compareTo(bigDecimal2) < 0) {
            backgroundView = 0.01f;
        }
        if (bigDecimal1.compareTo(bigDecimal3) > 0) {
            backgroundView = 1.0f;
        }
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(backgroundView);
            view.getBannerRoot().setScaleY(backgroundView);
        }
    }

    /**
     * Slides the current banner out and the new one in. It returns without animating when there is
     * no current banner.
     */
    public final void animateSlide(final AdBannerView view) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                41), Base64DecryptUtils.decrypt(new byte[]{},
                170));

        if (classLookup == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},
                    187), HexDecryptUtils.decrypt(new byte[]{},
                    60));
            return;
        }

        // The old banner animates from its present translation to minus the screen width, and the
        // new one from the screen width to 0. Both animate along properties named by decoded
        // strings and play together.
        int width = ScreenUtils.getScreenWidth(this.appContext);
        float onScreenTranslation = classLookup.getTranslationX();
        float offScreenTranslation = -width;
        ObjectAnimator oldExitAnimator = ObjectAnimator.ofFloat(classLookup,
                Base64DecryptUtils.decrypt(new byte[]{},
                58), onScreenTranslation, offScreenTranslation);

        float startTranslation = width;
        float endTranslation = 0.0f;
        ObjectAnimator newEnterAnimator = ObjectAnimator.ofFloat(view,
                Base64DecryptUtils.decrypt(new byte[]{},
                200), startTranslation, endTranslation);
        AnimatorSet slideAnimatorSet = new AnimatorSet();
        slideAnimatorSet.playTogether(oldExitAnimator,
                newEnterAnimator);
        // When the slide ends, the old banner's onDetach runs and the new view becomes
        // classLookup. On cancel, the new view becomes current without calling onDetach on the old
        // one.
        slideAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (classLookup != null) {
                    classLookup.onDetach();
                }
                classLookup = view;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                classLookup = view;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        slideAnimatorSet.start();
    }

    public void show(final Activity activity,
            final BaseAdInfo info, ViewGroup viewGroup,
            float backgroundView,
            BannerAd.BannerInteractionListener listener) {
        // Recorded before validation; logError and onRender pass it to AdTracker.
        closeButton = System.currentTimeMillis();
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                130), Base64DecryptUtils.decrypt(new byte[]{},
                153));
        DecryptUtils = info;
        exitGameFallback = listener;
        // Null info fails at once with ERROR_2001 through notifyRenderFail, which also drops the
        // listener.
        if (info == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            int code = error.ERROR_CODE;
            String string = error.ERROR_MSG;
            notifyRenderFail(code, string);
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},
                    108), HexDecryptUtils.decrypt(new byte[]{},
                    58));
            return;
        }
        DecryptUtils.setLaunchActivity(activity);
        this.backgroundView = backgroundView;
        context = viewGroup;
        // The view is built on the main thread, and any exception goes to logError, which reports
        // ERROR_3000.
        banners.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                            67),
                            Base64DecryptUtils.decrypt(new byte[]{},
                                    13));
                    // This first view becomes classLookup directly, without a slide.
                    classLookup = new AdBannerView(appContext);
                    classLookup.setViewListener(LegacyBannerPresenter.this);
                    classLookup.setAdInfo(info);
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},
                            114), Base64DecryptUtils.decrypt(new byte[]{},
                            127),
                            e);
                    LegacyBannerPresenter.this.logError();
                }
            }
        });
    }

    /**
     * Needs a prior show, since the container and the current view must both be set. If any of the
     * three values is null, it only logs which ones are null.
     */
    public void renderAd(final BaseAdInfo info) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                121), HexDecryptUtils.decrypt(new byte[]{},
                222));
        if (context == null || info == null
                || classLookup == null) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},
                    158), HexDecryptUtils.decrypt(new byte[]{},
                    198) +
                    (context == null) +
                    HexDecryptUtils.decrypt(new byte[]{},
                            94) +
                    (info == null) +
                    HexDecryptUtils.decrypt(new byte[]{},
                            181) +
                    (classLookup == null));
            return;
        }

        banners.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the view is built so the next placeView slides it in. The new
                    // view is not stored here; in this class it becomes classLookup only when
                    // animateSlide ends or is cancelled.
                    slideIn = true;
                    AdBannerView newView = new AdBannerView(appContext);
                    newView.setViewListener(LegacyBannerPresenter.this);
                    newView.setAdInfo(info);
                    // DecryptUtils is replaced only after setAdInfo succeeds, so a failure still
                    // tracks against the previous ad.
                    DecryptUtils = info;
                } catch (Exception e) {
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},
                            9), Base64DecryptUtils.decrypt(new byte[]{},
                            39),
                            e);
                    LegacyBannerPresenter.this.logError();
                }
            }
        });
    }

    /**
     * Tracks the render. If a container is set, it places the banner, replaces the flip overlay
     * and builds the certification runnable, then reports success. Without a container, only
     * tracking and onRenderSuccess happen.
     */
    @Override
    public void onRender(AdBannerView bannerView) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                185), HexDecryptUtils.decrypt(new byte[]{},
                189));
        String upId = DecryptUtils.getUpId();
        BaseAdInfo adInfo = DecryptUtils;
        long rcoutn = closeButton;
        String key = HexDecryptUtils.decrypt(new byte[]{},
                96);
        String dian = Base64DecryptUtils.decrypt(new byte[]{},
                154);
        String offerID = "";
        AdTracker.track(
                upId,
                adInfo,
                key,
                dian,
                rcoutn,
                offerID);
        if (context != null) {
            placeView(bannerView);
            // Removes the first BannerFlipView still in the container, then adds a new one as the
            // last child so it sits over the banner.
            applyLayout = findFlipView(context);
            if (applyLayout != null) {
                context.removeView(applyLayout);
            }

            applyLayout = new BannerFlipView(context);
            // The runnable is only created here; its ShowCallback calls reportShow, and onAttach
            // is what posts it.
            certificationCallback = new CertificationRunnable(
                    banners, context,
                    new CertificationRunnable.ShowCallback() {
                        @Override
                        public void onAdShow() {
                            reportShow();
                        }
                    });
            applyLayout.setOnShownListener(this);
            context.addView(applyLayout);
        }
        if (exitGameFallback != null) {
            exitGameFallback.onRenderSuccess();
        }
    }

    /**
     * Scans only direct children, so flip views nested deeper are not found.
     */
    public BannerFlipView findFlipView(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof BannerFlipView) {
                return (BannerFlipView) childAt;
            }
        }
        return null;
    }

    public ViewGroup getContainer() {
        return context;
    }

    @Override
    public void onClick(View view,
            SdkEvent sdkEvent) {
        // The click area comes from the tag on the tapped view. BannerCache decides whether this
        // ad and area may count a click, and a rejected click is dropped without any report.
        ClickAreaType clickAreaType = ServerClock.getClickAreaType(view);
        if (!cacheBitmap.isClickable(DecryptUtils, clickAreaType)) {
            return;
        }
        Logger2.logDebug(
                Base64DecryptUtils.decrypt(new byte[]{},
                        153),
                Base64DecryptUtils.decrypt(new byte[]{},
                        43));
        finishPending.reportEvent(AdEvent.CLICK,
                DecryptUtils, sdkEvent);
        // Recorded in the cache after the CLICK event is reported; the listener is told last.
        cacheBitmap.recordClick(DecryptUtils, clickAreaType);
        reportClick();
    }
}
