/*
 * Bootstrap module that starts the TopActivityTracker singleton. It asks for the main thread, so
 * SdkBootstrap posts its init there instead of using the background pool.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.TopActivityTracker;

public class ActivityTrackerModule implements SdkModule {

    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        TopActivityTracker.getInstance().init();
    }

}
