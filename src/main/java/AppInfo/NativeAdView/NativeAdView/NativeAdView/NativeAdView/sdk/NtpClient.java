package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class NtpClient implements NativeAdView {


    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void calculateInSampleSize(Application application) {
        LandingPageSDK.init(application);
    }
}
