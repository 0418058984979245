/*
 * Looks up resource ids in the SDK context's app package by name and type, with one public method
 * per type, each going through a single lookup.
 */
package adlib.mobile.sdk.internal.core.util;

import android.content.Context;

import app.sdk.core.core.bridge.SdkContext;

/** Finds the app's resources by name; 0 when there is none. */
public final class ResourceUtils {

    /**
     * getIdentifier returns 0 when nothing matches, so callers must check for 0 before inflating
     * or setting that id.
     */
    private static int find(String name, String type) {
        Context context = SdkContext.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }

    public static int getViewId(String name) {
        return find(name, "id");
    }

    public static int getDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int getColorId(String name) {
        return find(name, "color");
    }

    public static int getAnimId(String name) {
        return find(name, "anim");
    }
}
