package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;

/** Starts the ad SDK. */
public class AdItemView implements NativeAdView {

    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void calculateInSampleSize(Application application) {
        MimoSdk.init(application);
    }
}
