package com.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.sdk.core.core.bridge.SdkContext;

public final class DeviceInfo {

    /** 1 when the app is a debuggable build, else 0. */
    public static int getDebugMode() {
        Context context = SdkContext.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }
}
