package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import AppInfo.ad.sdk.core.internal.util.analytics.AnalyticsHelper;

/** Starts the analytics reporter once the application context is there. */
public class EventModule implements SdkModule {

    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        AnalyticsHelper.getAnalytics();
    }
}
