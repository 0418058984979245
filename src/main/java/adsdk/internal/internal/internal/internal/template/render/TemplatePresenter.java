/*
 * Renders the H5 template of an ad into a caller's container and links the template's interactions
 * to event tracking and the caller's TemplateAd listener. loadAd stores the ad, container,
 * listener and start time, then posts the view work to the main thread. There the view is either
 * built, after which showAd reports the show, or onRenderError reports a failure. The
 * StateListener from createStateListener turns close, click, privacy and permission callbacks into
 * view removal, tracked events, caller callbacks or a WebViewActivity launch, always reading the
 * fields stored by the latest loadAd.
 */
package adsdk.internal.internal.internal.internal.template.render;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import c.a.a.a.a.c.g.b;

import adsdk.core.common.base.internal.utils.ActivityUtils;
import adsdk.internal.internal.internal.internal.common.LaunchActivityProvider;
import adsdk.internal.internal.internal.internal.internal.ClickController;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import adsdk.internal.internal.internal.internal.common.AdInfoStore;
import adsdk.internal.internal.internal.internal.event.EventTracker;
import adsdk.internal.internal.internal.internal.utils.ContextProvider;
import adsdk.internal.internal.internal.internal.utils.Logger2;
import adsdk.internal.internal.internal.internal.utils.TaskRunner;
import adsdk.internal.internal.internal.internal.utils.tracking.AdTracker;

public class TemplatePresenter {

    /**
     * 容器
     */
    public ViewGroup container;

    /**
     * 模版广告布局
     */
    public b templateView;

    /**
     * 模版内部状态监听
     */
    public interface StateListener{
        /**
         * 关闭广告
         */
        void onClose();

        /**
         * 点击广告
         */
        void onClick(String source);

        /**
         * 点击隐私协议
         */
        void onPrivacy();

        /**
         * 点击权限
         */
        void onPermission();
    }

    /**
     * 广告事件打点器
     */
    public EventTracker<BaseAdInfo> tracker;


    /**
     * 当前展示的广告的详情
     */
    public BaseAdInfo currentAdInfo;

    /**
     * 广告事件处理器
     */
    public ClickController<BaseAdInfo> adController;

    /**
     * 外部调用方的监听
     */
    public TemplateAd.TemplateAdInteractionListener interactionListener;

    /**
     * 开始加载广告的时间
     */
    public long loadStartTime;
    public TemplatePresenter(){
        Context context = ContextProvider.getContext();
        // The tracker is built first because the click controller is constructed with it.
        tracker = new EventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{},159));
        adController = new ClickController<>(context, tracker);
    }

    /**
     * 加载模版广告
     * @param account 广告
     * @param cache   容器
     * @param listener 监听器
     */
    public void loadAd(final BaseAdInfo account, final ViewGroup cache, final TemplateAd.TemplateAdInteractionListener listener){
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},154), HexDecryptUtils.decrypt(new byte[]{},228));
        // This is the start of the timing window: showAd and onRenderError hand it to AdTracker,
        // which reports the milliseconds elapsed since then.
        loadStartTime = System.currentTimeMillis();
        container = cache;
        currentAdInfo = account;
        // The launch activity is set before the post and only for a non-null ad; a null ad is
        // reported as an error inside the posted task.
        if (account != null) account.setLaunchActivity(LaunchActivityProvider.getInstance().getLaunchActivity());
        interactionListener = listener;
        // The render steps run later on the main thread, so loadAd returns first, and render
        // failures reach the caller through the listener rather than as an exception from loadAd.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    container.removeAllViews();
                    templateView = new b(ContextProvider.getContext());
                    // A missing ad and an empty H5 template both end in ERROR_3008 via
                    // onRenderError, which also sends a failure event; in both cases the new view
                    // is never added to the container.
                    if (account == null) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{57,53,76,47,106,43,79,67,57,112,80,71,106,56,121,106,122,98,110,76,112,77,105,107,119,98,77,61,10},163),HexDecryptUtils.decrypt(new byte[]{},117));
                        onRenderError(MimoAdError.ERROR_3008);
                        return;
                    }
                    if (TextUtils.isEmpty(account.getH5Template())) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},136),HexDecryptUtils.decrypt(new byte[]{},3));
                        onRenderError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // The state listener is attached before the template string is passed in, and
                    // showAd runs only after the view is in the container.
                    templateView.setTemplateUIControllerAdListener(createStateListener());
                    templateView.a(account.getH5Template());
                    container.addView(templateView);
                    showAd();
                } catch (Exception e) {
                    // Any exception in the render steps goes to the caller as ERROR_3001 directly;
                    // unlike the 3008 cases, no AdTracker failure event is sent.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{},66), HexDecryptUtils.decrypt(new byte[]{},182),e);
                    if (interactionListener != null) {
                        interactionListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},165), HexDecryptUtils.decrypt(new byte[]{},186));
        // Forgets the last click area and empties the container; the container check covers a
        // release before any loadAd, and the tracker, listener and stored ad stay set.
        if (adController != null) {
            adController.clear();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * 广告打点器 传入广告 行为 事件
     */
    public final void dispatchEvent(AdEvent event) {
        EventTracker<BaseAdInfo> bridge =  tracker;
        // With no tracker the event is dropped silently.
        if(bridge == null){
            return;
        }
        // Only CLICK carries the view's event info from templateView; every other event, such as
        // VIEW from showAd, sends only the ad.
        if(event == AdEvent.CLICK){
            bridge.trackClick(event,currentAdInfo,templateView.getViewEventInfo());
        }else {
            bridge.trackEvent(event,currentAdInfo);
        }
    }

    /**
     * 监听模版广告的交互
     */
    public final StateListener createStateListener(){
        // Each callback reads the presenter's fields when it fires, not when the listener was
        // made, so a later loadAd changes what they act on.
        return new StateListener() {

            @Override
            public void onClose() {
                // Handler.post always queues, so the view removal and the CLOSE event run after
                // onClose returns, while onAdDismissed below fires at once; the caller hears of
                // the dismissal before the view is gone.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateView);
                        templateView = null;
                        dispatchEvent(AdEvent.CLOSE);
                    }
                });
                if (interactionListener != null) {
                    interactionListener.onAdDismissed();
                }
            }
            @Override
            public void onClick(final String source) {
                // The template's source string picks the click area, and the click is ignored
                // unless isClickValid accepts it, which in ClickController needs both the current
                // ad and the area type to be non-null.
                ClickAreaType type = ClickAreaType.typeOf(source);
                if (!adController.isClickValid(currentAdInfo, type)){
                    return;
                }
                // The area is recorded first, then the CLICK event with the view's event info is
                // tracked, and the caller's onAdClick fires last.
                adController.trackClickArea(currentAdInfo, type);
                dispatchEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }

            }
            @Override
            public void onPrivacy() {
                // Privacy and permission differ only in which URL of the current ad is opened;
                // openWebView drops empty URLs.
                openWebView(currentAdInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebView(currentAdInfo.getAppPermission());
            }
        };
    }

    /**
     * 显示广告
     */
    public final void showAd(){
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},174),HexDecryptUtils.decrypt(new byte[]{},197));
        // The show is reported twice, first as a VIEW event through the event tracker and then as
        // an AdTracker action whose duration is the time since loadAd; the caller's onAdShow comes
        // last.
        dispatchEvent(AdEvent.VIEW);
        AdTracker.trackAdEvent(currentAdInfo.getUpId(), currentAdInfo,HexDecryptUtils.decrypt(new byte[]{},65),HexDecryptUtils.decrypt(new byte[]{},179),loadStartTime,"");
        if(interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * 错误处理
     */
    public final void onRenderError(MimoAdError error) {
        // The log message is built from the error's code and message, and the caller receives the
        // two separately below.
        String errorMsg = Base64DecryptUtils.decrypt(new byte[]{},19) + error.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{},17) + error.ERROR_MSG;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},228),errorMsg);
        // upId is read only when an ad exists, so a null ad still produces a failure event, with a
        // null upId.
        AdTracker.trackAdEvent(currentAdInfo == null ? null : currentAdInfo.getUpId(), currentAdInfo,HexDecryptUtils.decrypt(new byte[]{},121),Base64DecryptUtils.decrypt(new byte[]{},20),loadStartTime,HexDecryptUtils.decrypt(new byte[]{},213));
        if(interactionListener != null) {
            interactionListener.onAdRenderFailed(error.ERROR_CODE, error.ERROR_MSG);
        }

    }

    /**
     * 打开网页（隐私协议或权限说明）
     */
    public final void openWebView(String url) {
        try {
            // Nothing opens for an empty URL or before loadAd has set a container; any exception
            // in this method is logged and not thrown.
            if (TextUtils.isEmpty(url) || container == null) {
                return;
            }
            // The activity is found from the container view, and a missing or invalid activity
            // means no launch.
            Activity activity = ActivityUtils.getActivity(container);
            if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
                return;
            }
            // AdInfoStore keeps the ad under the same id that is also put into the intent below.
            AdInfoStore.saveAdInfo(currentAdInfo.getId(), currentAdInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            // setFlags replaces any existing flags, leaving only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},248), currentAdInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},21), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},88), HexDecryptUtils.decrypt(new byte[]{},52));
            activity.startActivity(intent);
            Logger2.logVerbose(Base64DecryptUtils.decrypt(new byte[]{},73), HexDecryptUtils.decrypt(new byte[]{},81));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},103), HexDecryptUtils.decrypt(new byte[]{},27), e);
        }
    }
}
