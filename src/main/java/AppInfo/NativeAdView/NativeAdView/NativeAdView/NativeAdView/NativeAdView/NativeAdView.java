package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppInfo.NativeAdView.sdk.internal.ads.launcher.AppHolder;

/** Acts on a click on an ad: opens its link in the app that handles it, else launches its package. */
public class NativeAdView<T extends BaseAdInfo> {
    public final Context context;
    public final AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.NativeAdView<T> tracker;
    public boolean released;

    public NativeAdView(Context context, AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report.NativeAdView<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean reportClick(T adInfo) {
        if (released || adInfo == null) {
            return false;
        }
        return AppHolder.createLinkOpener().openLink(context, adInfo.getActionUrl(), adInfo.getPackageName());
    }

    /** Clicks after this do nothing. */
    public void release() {
        released = true;
    }
}
