/*
 * Callback contract for native ads: one method receives the loaded ad list, the other binds one
 * item.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.event;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public interface NativeAdCallback {
    void onAdLoaded(List<BaseAdInfo> baseAds);

    void bindView(AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ui.NativeAdItem adItem);
}
