/*
 * Bridges Pangle draw-video callbacks and native interaction callbacks to the MiMediation draw ad
 * base class, with each callback forwarding to one notify method on the base class. The view and
 * ad arguments of the callbacks are ignored.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.drawad.MMDrawAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

/**
 * 适配Pangle（穿山甲）的Draw视频广告到 MiMediation 标准
 */
public class DrawVideoAdAdapter
        extends MMDrawAd
        implements TTDrawFeedAd.DrawVideoListener, TTNativeAd.AdInteractionListener {

    public DrawVideoAdAdapter(Context context, AdInternalConfig config) {
        super(context, config);
    }

    public void onDrawFeedAdReady(TTDrawFeedAd ttDrawFeedAd) {

    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        notifyAdRegisterViewClicked();
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        // A creative click is reported as its own event, separate from an ordinary click, unlike
        // NativeAdAdapter, which folds both into one.
        notifyAdRegisterCreativeViewClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        notifyAdShow();
    }

    @Override
    public void onClick() {
        // This comes from the draw-video listener and reports a click on the ad's own view,
        // distinct from the interaction listener's onAdClicked.
        notifyAdSelfViewClick();
    }

    @Override
    public void onClickRetry() {
        notifyAdClickRetry();
    }
}
