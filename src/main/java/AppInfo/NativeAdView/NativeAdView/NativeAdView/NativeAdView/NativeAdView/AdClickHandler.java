package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.AdEventLogger;
import AppInfo.NativeAdView.sdk.internal.ads.launcher.LinkOpenerFactory;

/** Acts on a click on an ad: opens its link in the app that handles it, else launches its package. */
public class AdClickHandler<T extends BaseAdInfo> {
    public final Context context;
    public final AdEventLogger<T> tracker;
    public boolean released;

    public AdClickHandler(Context context, AdEventLogger<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean handleClick(T adInfo) {
        if (released || adInfo == null) {
            return false;
        }
        return LinkOpenerFactory.createLinkOpener().openLink(context, adInfo.getActionUrl(), adInfo.getPackageName());
    }

    /** Clicks after this do nothing. */
    public void release() {
        released = true;
    }
}
