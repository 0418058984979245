package adsdk.core.common.base.internal.utils;

import android.content.Context;

/** Finds the app's resource ids by name. */
public final class ResourceHelper {

    public static int getId(String name) {
        Context context = SdkRuntime.getContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
