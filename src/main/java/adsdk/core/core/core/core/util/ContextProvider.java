package adsdk.core.core.core.core.util;

import android.app.Application;
import android.content.Context;

import adsdk.core.common.base.internal.utils.SdkRuntime;

public final class ContextProvider {

    public static Context getContext() {
        return SdkRuntime.getContext();
    }

    /** The application, or null before the SDK runtime knows it. */
    public static Application getApplication() {
        return SdkRuntime.appContext == null ? null : SdkRuntime.getApplication();
    }
}
