package adsdk.core.core.core.core.util;

import android.content.Context;

/** The app's layout and view ids by name (0 when there is none). */
public final class ResourceIdLookup {

    public static int parseLayoutId(String name) {
        return id(name, "layout");
    }

    public static int parseId(String name) {
        return id(name, "id");
    }

    private static int id(String name, String type) {
        Context context = ContextProvider.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
