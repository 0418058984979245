package sdk.ad.core.internal.impl.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ActivityUtils {

    /** The Activity a view belongs to, or null. */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isFinishing(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
