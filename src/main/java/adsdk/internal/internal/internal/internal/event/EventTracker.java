package adsdk.internal.internal.internal.internal.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.NativeAdView;
import adsdk.core.core.core.core.tracking.SdkEvent;

/** The event tracker under the names the presenters call. */
public class EventTracker<T extends BaseAdInfo> extends NativeAdView<T> {

    public EventTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void trackEvent(AdEvent event, T info) {
        classLookup(event, info);
    }

    public void trackClick(AdEvent event, T info, SdkEvent clickInfo) {
        exitGameFallback(event, info, clickInfo);
    }
}
