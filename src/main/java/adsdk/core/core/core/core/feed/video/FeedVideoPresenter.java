/*
 * Builds and drives a feed video ad view. bindAd inflates the layout, wires the video view's
 * callbacks and reports VIEW. show stores the activity, container and listener, registers
 * lifecycle callbacks, and posts an ExposureTask that reports the show once ViewHelper finds the
 * container at least half visible. Clicks pass ClickHandler's check, then are recorded, reported
 * with touch info and forwarded to the listener. The host activity's pause, resume and destroy,
 * matched by class name, drive the video view and release, and close and release tear down click
 * state, the pending exposure task and the lifecycle registration.
 */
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

import adsdk.core.common.base.internal.utils.ViewHelper;
import adsdk.core.core.core.core.app.LaunchActivityProvider;
import adsdk.core.core.core.core.util.ResourceIdLookup;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;
import adsdk.core.core.core.core.core.ClickHandler;
import adsdk.core.core.core.core.exposure.ExposureTask;
import adsdk.internal.internal.internal.internal.event.EventTracker;
import adsdk.core.core.core.core.util.ContextProvider;
import adsdk.core.core.core.core.util.Logger2;
import adsdk.core.core.core.core.util.report.AdReporter;

public class FeedVideoPresenter {

    /**
     * Shared with clickHandler, so clicks it records and events reportEvent sends go to one
     * tracker.
     */
    public EventTracker<BaseAdInfo> tracker;
    public ClickHandler<BaseAdInfo> clickHandler;
    /**
     * Host callbacks; may be null, and each use in this class is null-checked.
     */
    public FeedAd.FeedInteractionListener interactionListener;

    public BaseAdInfo adInfo;
    public View adView;
    public ViewGroup container;
    public EventRecordFrameLayout eventRecordLayout;
    public Activity activity;
    public FeedVideoView videoView;
    /**
     * Created once and reused while registered; unregisterCallbacks clears it so the next
     * registration builds a new one.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    // 是否已注册生命周期回调
    public boolean callbacksRegistered = false;
    // 视频是否静音
    public boolean videoMute = true;
    public Handler handler;
    /**
     * Kept so release can remove it from the handler while it is still re-posting itself.
     */
    public ExposureTask exposureTask;

    public FeedVideoPresenter() {
        Context contextwrap = ContextProvider.getContext();
        this.tracker = new EventTracker<>(contextwrap, HexDecryptUtils.decrypt(new byte[]{},209));
        this.clickHandler = new ClickHandler<>(contextwrap,
                this.tracker);
        // Main-looper handler that runs ExposureTask and its 200 ms re-posts.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static forwarders used by the anonymous callbacks below to reach this presenter's members.
     */
    public static void closeAd(FeedVideoPresenter adListener) {
        adListener.close();
    }

    public static BaseAdInfo getAdInfo(FeedVideoPresenter adListener) {
        return adListener.adInfo;
    }

    public static void onShow(FeedVideoPresenter adListener) {
        adListener.reportShow();
    }

    public static ClickHandler getClickHandler(FeedVideoPresenter adListener) {
        return adListener.clickHandler;
    }

    public static FeedAd.FeedInteractionListener getListener(FeedVideoPresenter adListener) {
        return adListener.interactionListener;
    }

    public static void fireEvent(FeedVideoPresenter adListener, AdEvent event) {
        adListener.reportEvent(event);
    }

    public static FeedVideoView getVideoView(FeedVideoPresenter adListener) {
        return adListener.videoView;
    }

    public View bindAd(BaseAdInfo banner) {
        // A null ad fails rendering through onRenderFail and returns null without touching any
        // field.
        if (null == banner) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},30), HexDecryptUtils.decrypt(new byte[]{},190));
            showError();
            return null;
        }

        try {
            this.adInfo = banner;
            // Stamps the ad with the launch activity name from SdkContext before the view is
            // built.
            this.adInfo.setLaunchActivity(LaunchActivityProvider.getInstance().getLaunchActivity());
            // Any exception while inflating or binding is turned into a render failure; adView may
            // then be null or partly set up, and is still returned.
            initAdView();
            reportEvent(AdEvent.VIEW);
            } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{},142),HexDecryptUtils.decrypt(new byte[]{},156), e);
            showError();
        }
            return this.adView;
        }

    public final void registerCallbacks() {
        // Skips when already registered or when a known ad is not video; with a null adInfo it
        // goes on, so non-video ads never get the destroy hook that calls release.
        if (callbacksRegistered || (null != adInfo && !adInfo.isVideoAd())) {
            return;
        }
        // Set before the application lookup, so a null application still leaves the flag set.
        callbacksRegistered = true;
        Application application = ContextProvider.getApplication();
        if (application == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},7),HexDecryptUtils.decrypt(new byte[]{},56));
            return;
        }
        // Needs activity set, as show does first; matching is by canonical class name, so any
        // instance of that activity class triggers the handling below.
        final String className = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying a matching activity releases the presenter, which also
                    // unregisters these callbacks.
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        FeedVideoPresenter.this.release();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Acts only for video ads with a bound video view, calling its i() on pause
                    // and l() on resume.
                    if (videoView != null && adInfo.isVideoAd() && TextUtils.equals(className,
                            activity.getClass().getCanonicalName())) {
                       videoView.i();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (videoView != null && adInfo.isVideoAd() && TextUtils.equals(className,
                            activity.getClass().getCanonicalName())) {
                        videoView.l();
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
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    public final void showError() {
        Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},81),HexDecryptUtils.decrypt(new byte[]{},224));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE,
                    MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
    public final void initAdView() {
        // Inflates the layout and finds the event-record layout and video view by decrypted
        // resource names; a missing video view makes setVideoMute throw, which bindAd turns into a
        // render failure.
        this.adView = ViewHelper.inflateView(ContextProvider.getContext(),ResourceIdLookup.parseLayoutId(HexDecryptUtils.decrypt(new byte[]{},5)));
        this.eventRecordLayout = (EventRecordFrameLayout) ViewHelper.findViewById(this.adView,
                ResourceIdLookup.parseId(HexDecryptUtils.decrypt(new byte[]{}, 17)));
        this.videoView = (FeedVideoView) ViewHelper.findViewById(this.adView,
                ResourceIdLookup.parseId(HexDecryptUtils.decrypt(new byte[]{}, 205)));
        // Applies the mute flag stored by setVideoMute, which may have been set before this view
        // existed.
        videoView.setVideoMute(this.videoMute);
        videoView.a(this.adInfo);
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                // This callback closes the ad through close(), which also releases the presenter.
                closeAd(FeedVideoPresenter.this);
            }

            @Override
            public void a(View view) {
                // click video view
                ClickAreaType type = ViewHelper.getClickAreaType(view);
                if (!clickHandler.checkClick(getAdInfo(FeedVideoPresenter.this), type)) {
                    return;
                }
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},222), HexDecryptUtils.decrypt(new byte[]{},105));
                // Order is record, report CLICK with touch info, then tell the listener.
                clickHandler.recordClick(getAdInfo(FeedVideoPresenter.this), type);
                fireEvent(FeedVideoPresenter.this, AdEvent.CLICK);

                if (getListener(FeedVideoPresenter.this) != null) {
                    getListener(FeedVideoPresenter.this).onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                // Video start, pause and resume are forwarded unchanged when a listener is set.
                if (getListener(FeedVideoPresenter.this) != null) {
                    getListener(FeedVideoPresenter.this).onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (getListener(FeedVideoPresenter.this) != null) {
                    getListener(FeedVideoPresenter.this).onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (getListener(FeedVideoPresenter.this) != null) {
                    getListener(FeedVideoPresenter.this).onVideoResume();
                }
            }
        });
    }
    public void show(Activity activity, ViewGroup viewGroup, BaseAdInfo banner,
                     FeedAd.FeedInteractionListener exitGameFallback) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},63), Base64DecryptUtils.decrypt(new byte[]{},145), banner == null ? "" : banner.getUpId());
        this.adInfo = banner;
        this.activity = activity;
        this.container = viewGroup;
        this.interactionListener = exitGameFallback;
        // Registers after storing the activity it needs for class-name matching.
        registerCallbacks();

        ExposureTask task;
        // The task re-posts itself every 200 ms until the container is half visible, then reports
        // the show once.
        exposureTask = task = new ExposureTask(handler,
                viewGroup, new ExposureTask.Callback() {
        @Override
        public void onAdShow() {
            onShow(FeedVideoPresenter.this);
        }
        });
        // Only posts of this new task are removed here; a task from an earlier show() call stays
        // posted unless release removed it.
        handler.removeCallbacks(task);
        handler.post(exposureTask);

    }
    public void unregisterCallbacks() {
        Application application = ContextProvider.getApplication();
        if (application == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},183), HexDecryptUtils.decrypt(new byte[]{},98));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        // Reached only when the application is available; the early return above leaves the flag
        // set.
        callbacksRegistered = false;
    }

    // 界面关闭按钮
    public final void close() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},184), Base64DecryptUtils.decrypt(new byte[]{},94));
        // Order: listener told, views removed from the container, CLOSE reported, then release.
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }
        if (container != null) {
            container.removeAllViews();
        }
        reportEvent(AdEvent.CLOSE);
        release();
    }
    public void release() {
        // Clears click state, stops exposure polling and unregisters lifecycle callbacks; only the
        // activity reference is dropped, while adInfo and the views stay set.
        if (null != this.clickHandler) {
            this.clickHandler.destroy();
        }
        if (null != this.exposureTask) {
            handler.removeCallbacks(this.exposureTask);
        }

        unregisterCallbacks();

        this.activity = null;
    }
    // 视频声音开关
    public void setVideoMute(boolean mute) {
        if (null != videoView) {
            videoView.setVideoMute(mute);
        }
        // Stored so a view built later by initAdView starts with this setting.
        this.videoMute = mute;
    }

    public final void reportEvent(AdEvent event) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},168), HexDecryptUtils.decrypt(new byte[]{},140), event.name(), HexDecryptUtils.decrypt(new byte[]{},227), event.value());
        // 点击事件上报时带上手指点击位置信息
        if (event == AdEvent.CLICK) {
            // CLICK carries touch info from eventRecordLayout, which initAdView sets, so bindAd
            // must have run before a click is reported.
            tracker.trackClick(event, this.adInfo, eventRecordLayout.getViewEventInfo());
        } else {
            tracker.trackEvent(event, this.adInfo);
        }
    }
    // 广告展示回调与上报
    public final void reportShow() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},242), HexDecryptUtils.decrypt(new byte[]{},189));
        // Called by the exposure task once the container is visible; tells the listener, then
        // sends a show report to AdReporter with the ad's id and the current time.
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
        AdReporter.reportAdShow(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{},118), HexDecryptUtils.decrypt(new byte[]{},211), System.currentTimeMillis(), "");
    }
}
