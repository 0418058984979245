/*
 * Bootstrap module, run on the background pool, that reads DebugSwitch once and applies the value
 * to both Logger2 and the ad SDK's debug flag. One switch therefore sets the verbosity of both at
 * start.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.DebugSwitch;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;

/** Restores the persisted debug switch: the SDK's and the log's verbosity. */
public class DebugSwitchModule implements SdkModule {

    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void init(Application application) {
        boolean on = DebugSwitch.isEnabled();
        Logger2.setEnabled(on);
        MimoSdk.setDebugOn(on);
    }
}
