/*
 * Gives MonitorEventTracker the names TemplatePresenter and ClickController use. trackEvent
 * reports an event with only the ad, and trackClick also passes a ClickInfo, which
 * TemplatePresenter supplies only for CLICK events. Both delegate unchanged to reportEvent.
 */
package adsdk.internal.internal.internal.internal.event;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.ClickInfo;
import adsdk.core.core.core.core.tracking.MonitorEventTracker;

/** The event tracker under the names the presenters call. */
public class EventTracker<T extends BaseAdInfo> extends MonitorEventTracker<T> {

    public EventTracker(Context context, String configKey) {
        super(context, configKey);
    }

    public void trackEvent(AdEvent event, T info) {
        reportEvent(event, info);
    }

    public void trackClick(AdEvent event, T info, ClickInfo clickInfo) {
        reportEvent(event, info, clickInfo);
    }
}
