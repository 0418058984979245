/*
 * Gives MonitorEventTracker the method names the banner presenter calls: track reports an event
 * with only the ad, and trackEvent also passes a BannerClickInfo for where the banner was touched.
 * Both go straight to reportEvent.
 */
package adsdk.internal.core.base.common.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.MonitorEventTracker;

/** The event tracker under the names the banner presenter calls. */
public class AdEventTracker<T extends BaseAdInfo> extends MonitorEventTracker<T> {

    public AdEventTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void track(AdEvent event, T info) {
        reportEvent(event, info);
    }

    public void trackEvent(AdEvent event, T info, BannerClickInfo clickInfo) {
        reportEvent(event, info, clickInfo);
    }
}
