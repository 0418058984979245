package sdk.ads.core.common.util;

import android.content.Context;

import app.sdk.core.core.bridge.SdkContext;

public final class ContextProvider {

    /** Writes the flag {@code key} of the preference file {@code name}. */
    public static void isVerbose(String name, String key, boolean value) {
        Context context = SdkContext.getInstance().getContext();
        if (context != null) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }
}
