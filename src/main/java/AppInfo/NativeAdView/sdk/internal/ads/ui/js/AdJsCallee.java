/*
 * JavaScript callee for an ad WebView that, after the base download handling, posts a
 * download-start event to AdEventBus with a copy of the ad info stamped with the current time.
 */
package AppInfo.NativeAdView.sdk.internal.ads.ui.js;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppInfo.NativeAdView.sdk.internal.ads.event.AdEventBus;

public class AdJsCallee extends LPJsCallee {

    public BaseAdInfo adInfo;

    public AdJsCallee(Context context, WebView webView, BaseAdInfo baseAdInfo) {
        super(context, webView);
        this.adInfo = baseAdInfo;
    }

    @Override
    public void downloadStart(String source) {
        super.downloadStart(source);
        // The time is set on a JSON clone so the adInfo field stays unchanged; with no ad info,
        // null is posted.
        BaseAdInfo cloneAd = cloneAdInfo(adInfo);
        if (cloneAd != null) {
            cloneAd.setDownloadStartTime(System.currentTimeMillis());
        }
        AdEventBus.getInstance().onDownloadStart(cloneAd);
    }

    public final BaseAdInfo cloneAdInfo(BaseAdInfo original) {
        return original == null ? null : original.cloneByJson();
    }

}
