/*
 * Binds a native ad to a view the app supplies. A click is logged, handed to AdClickHandler and
 * then reported to the app. A VisibilityChecker posted to the main thread reports when the ad is
 * shown. The constructor builds the event logger, click handler and main-looper handler;
 * registerAdView attaches the click listener and starts the visibility check, and destroy stops
 * both. Clicks and shows read adInfo only at the moment they happen, so setAdInfo may be called
 * before or after registerAdView.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ads.AppInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.AdClickHandler;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.AdEventLogger;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.LaunchActivityReader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget.VisibilityChecker;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.ContextProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.Logger2;

public class NativeAdBinder {
    public VisibilityChecker visibilityChecker;
    public View adView;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public Handler handler;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public BaseAdInfo adInfo;
    public AdEventLogger<BaseAdInfo> eventLogger;

    /**
     * Needs ContextProvider to hold a context already. The handler uses the main looper, so the
     * posted visibility checks run on the UI thread.
     */
    public NativeAdBinder() {
        Context context = ContextProvider.getContext();
        eventLogger = new AdEventLogger<>(context, HexDecryptUtils.decrypt(new byte[]{}, 4));
        clickHandler = new AdClickHandler<>(context, eventLogger);
        handler = new Handler(Looper.getMainLooper());

    }
    public void registerAdView(View view, NativeAd.NativeAdInteractionListener listener) {
        adView = view;
        interactionListener = listener;
        bindClick();
        // When the ad is shown, the current launch activity is written onto adInfo before
        // notifyShown logs VIEW, so the logged event is given adInfo with that value set.
        visibilityChecker = new VisibilityChecker(handler, view, new VisibilityChecker.ShowCallback() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    adInfo.setLaunchActivity(LaunchActivityReader.getInstance().getLaunchActivity());
                }
                notifyShown();
            }
        });
        handler.removeCallbacks(visibilityChecker);
        handler.post(visibilityChecker);

    }
    public final void bindClick() {
        if (adView == null) {
            return;
        }
        adView.requestFocus();
        // On a click: log CLICK, ask the click handler to open the ad, then tell the app. The app
        // is told even when the handler returns false because it has been released or adInfo is
        // null.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEvent(AdEvent.CLICK);
                clickHandler.handleClick(adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public final void notifyShown() {
        logEvent(AdEvent.VIEW);

        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Writes the event's name and value to the debug log, then records the event against the
     * current adInfo through the event logger.
     */
    public final void logEvent(AdEvent event) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 45), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 189), event.name(),
                HexDecryptUtils.decrypt(new byte[]{}, 81), event.value()});
        eventLogger.logEvent(event, adInfo);
    }

    /**
     * After destroy the click listener stays on the view, so clicks are still logged and passed to
     * the app, but AdClickHandler ignores them; the queued visibility check is removed.
     */
    public void destroy() {
        if (clickHandler != null) {
            clickHandler.release();
        }

        if (visibilityChecker != null) {
            handler.removeCallbacks(visibilityChecker);
        }
    }

    public void setAdInfo(BaseAdInfo mAdController) {
        this.adInfo = mAdController;
    }
}
