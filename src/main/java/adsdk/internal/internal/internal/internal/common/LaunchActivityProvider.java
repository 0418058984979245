package adsdk.internal.internal.internal.internal.common;

import app.sdk.core.core.bridge.SdkContext;

/** The app as the ads see it: its launch activity. */
public final class LaunchActivityProvider {
    private static final LaunchActivityProvider INSTANCE = new LaunchActivityProvider();

    public static LaunchActivityProvider getInstance() {
        return INSTANCE;
    }

    public String getLaunchActivity() {
        return SdkContext.getInstance().getEntryActivityName();
    }
}
