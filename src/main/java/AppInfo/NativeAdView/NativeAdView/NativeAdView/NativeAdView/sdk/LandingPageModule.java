/*
 * Bootstrap module that initialises the landing-page SDK with the application. It is flagged for
 * the main thread, so SdkBootstrap posts its init there.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class LandingPageModule implements SdkModule {


    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }
}
