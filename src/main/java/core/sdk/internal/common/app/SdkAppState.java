package core.sdk.internal.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.core.bridge.SdkContext;

/** The SDK's view of the application: its preferences, and whether the SDK runs (the application has started). */
public class SdkAppState {
    private static final SdkAppState INSTANCE = new SdkAppState();

    public static SdkAppState getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        Context context = SdkContext.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return SdkContext.getInstance().getContext() != null;
    }
}
