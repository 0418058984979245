/*
 * Finds the Activity behind a view and tests whether an Activity is still usable.
 */
package adsdk.core.common.base.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {
    /**
     * get activity for an attached view
     */
    public static Activity getActivity(View view) {
        // Walks from the view toward the root and returns the first view whose context is itself
        // an Activity; a wrapped Activity context does not match. Reaching a parent that is not a
        // View yields null.
        while (view != null) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                return null;
            }
        }
        return null;
    }

    public static boolean isActivityInvalid(Activity activity) {
        // A null, finishing or destroyed Activity all count as invalid.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
