package adsdk.core.core.core.core.app;

import app.sdk.core.core.bridge.SdkContext;

/** The app as the ads see it: its launch activity. */
public final class NtpClient {
    private static final NtpClient INSTANCE = new NtpClient();

    public static NtpClient getInstance() {
        return INSTANCE;
    }

    public String getLaunchActivity() {
        return SdkContext.getInstance().getEntryActivityName();
    }
}
