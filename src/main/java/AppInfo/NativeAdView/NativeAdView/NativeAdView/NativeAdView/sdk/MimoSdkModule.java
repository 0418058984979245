package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import adsdk.core.common.base.internal.utils.SdkRuntime;
import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;

import sdk.core.app.app.config.ConsentConfig;

/** Starts the ad SDK: its runtime, and the ad server's URL from the application's meta-data {@code mimo.server_url}. */
public class MimoSdkModule implements SdkModule {

    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        MimoSdk.init(application);
        SdkRuntime.init(application);
        AdServerRequest.serverUrl = ConsentConfig.metaData().getString("mimo.server_url");
    }
}
