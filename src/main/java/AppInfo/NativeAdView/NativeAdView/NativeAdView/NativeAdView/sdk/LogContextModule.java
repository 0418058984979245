/*
 * Bootstrap module, run on the background pool, that stores the application's package name in
 * Logger2's static logContext field.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;

/** Names the log's context after the application's package. */
public class LogContextModule implements SdkModule {

    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void init(Application application) {
        Logger2.logContext = application.getPackageName();
    }
}
