/*
 * Thin subclass of MonitorEventTracker for BaseAdInfo types. logEvent only forwards to the
 * inherited reportEvent, so both behave the same. The constructor passes the context and config
 * key through unchanged.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.report;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.core.core.core.tracking.MonitorEventTracker;

/** Reports an ad's events to analytics, with its monitor URLs. */
public class AdEventLogger<T extends BaseAdInfo> extends MonitorEventTracker<T> {

    public AdEventLogger(Context context, String configKey) {
        super(context, configKey);
    }

    public void logEvent(AdEvent event, T adInfo) {
        reportEvent(event, adInfo);
    }
}
