package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.SdkEvent;

public class AppHolder implements NativeAdView {

    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void calculateInSampleSize(Application application) {
        SdkEvent.getInstance().init();
    }

}
