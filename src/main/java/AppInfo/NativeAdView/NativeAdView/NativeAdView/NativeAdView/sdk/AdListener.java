package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;

/** Names the log's context after the application's package. */
public class AdListener implements NativeAdView {

    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void calculateInSampleSize(Application application) {
        Logger2.context = application.getPackageName();
    }
}
