package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.content.Context;

import app.sdk.core.core.bridge.SdkContext;

/** The application context, as the application's create handed it to the SDK. */
public class ContextProvider {

    public static Context getContext() {
        return SdkContext.getInstance().getContext();
    }
}
