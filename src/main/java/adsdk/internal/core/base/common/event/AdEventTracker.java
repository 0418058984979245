package adsdk.internal.core.base.common.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.NativeAdView;

/** The event tracker under the names the banner presenter calls. */
public class AdEventTracker<T extends BaseAdInfo> extends NativeAdView<T> {

    public AdEventTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void track(AdEvent event, T info) {
        classLookup(event, info);
    }

    public void trackEvent(AdEvent event, T info, SdkEvent clickInfo) {
        exitGameFallback(event, info, clickInfo);
    }
}
