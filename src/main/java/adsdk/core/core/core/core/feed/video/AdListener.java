package adsdk.core.core.core.core.feed.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import adsdk.core.core.core.core.app.NtpClient;
import adsdk.core.core.core.core.core.ClickHandler;
import adsdk.core.core.core.core.exposure.ExposureTask;
import adsdk.internal.internal.internal.internal.event.EventTracker;
import adsdk.core.core.core.core.util.ContextProvider;
import adsdk.core.core.core.core.util.Logger2;
import adsdk.core.common.base.internal.utils.ServerClock;
import adsdk.core.core.core.core.util.SizeParser;
import adsdk.core.core.core.core.util.report.AdReporter;

public class AdListener {

    public EventTracker<BaseAdInfo> banners;
    public ClickHandler<BaseAdInfo> adManager;
    public FeedAd.FeedInteractionListener exitGameFallback;

    public BaseAdInfo cacheBitmap;
    public View context;
    public ViewGroup titleView;
    public EventRecordFrameLayout classLookup;
    public Activity backgroundView;
    public FeedVideoView lock;
    public Application.ActivityLifecycleCallbacks contentView;
    // 是否已注册生命周期回调
    public boolean animator = false;
    // 视频是否静音
    public boolean closeButton = true;
    public Handler childViews;
    public ExposureTask applyLayout;

    public AdListener() {
        Context contextwrap = ContextProvider.getContext();
        this.banners = new EventTracker<>(contextwrap, HexDecryptUtils.decrypt(new byte[]{},209));
        this.adManager = new ClickHandler<>(contextwrap,
                this.banners);
        this.childViews = new Handler(Looper.getMainLooper());
    }

    public static void closeAd(AdListener adListener) {
        adListener.close();
    }

    public static BaseAdInfo finishPending(AdListener adListener) {
        return adListener.cacheBitmap;
    }

    public static void onShow(AdListener adListener) {
        adListener.reportShow();
    }

    public static ClickHandler getAdManager(AdListener adListener) {
        return adListener.adManager;
    }

    public static FeedAd.FeedInteractionListener getListener(AdListener adListener) {
        return adListener.exitGameFallback;
    }

    public static void fireEvent(AdListener adListener, AdEvent event) {
        adListener.reportEvent(event);
    }

    public static FeedVideoView getVideoView(AdListener adListener) {
        return adListener.lock;
    }

    public View bindAd(BaseAdInfo banner) {
        if (null == banner) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},30), HexDecryptUtils.decrypt(new byte[]{},190));
            showError();
            return null;
        }

        try {
            this.cacheBitmap = banner;
            this.cacheBitmap.setLaunchActivity(NtpClient.getInstance().getLaunchActivity());
            initAdView();
            reportEvent(AdEvent.VIEW);
            } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{},142),HexDecryptUtils.decrypt(new byte[]{},156), e);
            showError();
        }
            return this.context;
        }

    public final void registerCallbacks() {
        if (animator || (null != cacheBitmap && !cacheBitmap.isVideoAd())) {
            return;
        }
        animator = true;
        Application application = ContextProvider.debugMode();
        if (application == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},7),HexDecryptUtils.decrypt(new byte[]{},56));
            return;
        }
        final String className = backgroundView.getClass().getCanonicalName();
        if (contentView == null) {
            contentView = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        AdListener.this.applyLayout();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (lock != null && cacheBitmap.isVideoAd() && TextUtils.equals(className,
                            activity.getClass().getCanonicalName())) {
                       lock.i();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (lock != null && cacheBitmap.isVideoAd() && TextUtils.equals(className,
                            activity.getClass().getCanonicalName())) {
                        lock.l();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            };
        }
        application.registerActivityLifecycleCallbacks(contentView);
    }
    public final void showError() {
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},81),HexDecryptUtils.decrypt(new byte[]{},224));
        if (exitGameFallback != null) {
            exitGameFallback.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE,
                    MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
    public final void initAdView() {
        this.context = ServerClock.inflateView(ContextProvider.getContext(),SizeParser.parseLayoutId(HexDecryptUtils.decrypt(new byte[]{},5)));
        this.classLookup = (EventRecordFrameLayout) ServerClock.findViewById(this.context,
                SizeParser.parseId(HexDecryptUtils.decrypt(new byte[]{}, 17)));
        this.lock = (FeedVideoView) ServerClock.findViewById(this.context,
                SizeParser.parseId(HexDecryptUtils.decrypt(new byte[]{}, 205)));
        lock.setVideoMute(this.closeButton);
        lock.a(this.cacheBitmap);
        lock.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                closeAd(AdListener.this);
            }

            @Override
            public void a(View view) {
                // click video view
                ClickAreaType type = ServerClock.getClickAreaType(view);
                if (!adManager.checkClick(finishPending(AdListener.this), type)) {
                    return;
                }
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},222), HexDecryptUtils.decrypt(new byte[]{},105));
                adManager.recordClick(finishPending(AdListener.this), type);
                fireEvent(AdListener.this, AdEvent.CLICK);

                if (getListener(AdListener.this) != null) {
                    getListener(AdListener.this).onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (getListener(AdListener.this) != null) {
                    getListener(AdListener.this).onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (getListener(AdListener.this) != null) {
                    getListener(AdListener.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (getListener(AdListener.this) != null) {
                    getListener(AdListener.this).onVideoResume();
                }
            }
        });
    }
    public void show(Activity activity, ViewGroup viewGroup, BaseAdInfo banner,
                     FeedAd.FeedInteractionListener exitGameFallback) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},63), Base64DecryptUtils.decrypt(new byte[]{},145), banner == null ? "" : banner.getUpId());
        this.cacheBitmap = banner;
        this.backgroundView = activity;
        this.titleView = viewGroup;
        this.exitGameFallback = exitGameFallback;
        registerCallbacks();

        ExposureTask task;
        applyLayout = task = new ExposureTask(childViews,
                viewGroup, new ExposureTask.Callback() {
        @Override
        public void onAdShow() {
            onShow(AdListener.this);
        }
        });
        childViews.removeCallbacks(task);
        childViews.post(applyLayout);

    }
    public void unregisterCallbacks() {
        Application application = ContextProvider.debugMode();
        if (application == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},183), HexDecryptUtils.decrypt(new byte[]{},98));
            return;
        }
        if (contentView != null) {
            application.unregisterActivityLifecycleCallbacks(contentView);
            contentView = null;
        }
        animator = false;
    }

    // 界面关闭按钮
    public final void close() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},184), Base64DecryptUtils.decrypt(new byte[]{},94));
        if (exitGameFallback != null) {
            exitGameFallback.onAdClosed();
        }
        if (titleView != null) {
            titleView.removeAllViews();
        }
        reportEvent(AdEvent.CLOSE);
        applyLayout();
    }
    public void applyLayout() {
        if (null != this.adManager) {
            this.adManager.destroy();
        }
        if (null != this.applyLayout) {
            childViews.removeCallbacks(this.applyLayout);
        }

        unregisterCallbacks();

        this.backgroundView = null;
    }
    // 视频声音开关
    public void setVideoMute(boolean mute) {
        if (null != lock) {
            lock.setVideoMute(mute);
        }
        this.closeButton = mute;
    }

    public final void reportEvent(AdEvent event) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},168), HexDecryptUtils.decrypt(new byte[]{},140), event.name(), HexDecryptUtils.decrypt(new byte[]{},227), event.value());
        // 点击事件上报时带上手指点击位置信息
        if (event == AdEvent.CLICK) {
            banners.trackClick(event, this.cacheBitmap, classLookup.getViewEventInfo());
        } else {
            banners.trackEvent(event, this.cacheBitmap);
        }
    }
    // 广告展示回调与上报
    public final void reportShow() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},242), HexDecryptUtils.decrypt(new byte[]{},189));
        if (exitGameFallback != null) {
            exitGameFallback.onAdShow();
        }
        AdReporter.reportAdShow(cacheBitmap.getUpId(), cacheBitmap, Base64DecryptUtils.decrypt(new byte[]{},118), HexDecryptUtils.decrypt(new byte[]{},211), System.currentTimeMillis(), "");
    }
}
