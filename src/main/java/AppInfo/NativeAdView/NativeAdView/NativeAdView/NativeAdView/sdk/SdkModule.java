package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.app.Application;

/** A part of the SDK that the bootstrap starts once, on the main thread or in the background. */
public interface SdkModule {

    boolean isMainThreadInit();

    void init(Application application);
}
