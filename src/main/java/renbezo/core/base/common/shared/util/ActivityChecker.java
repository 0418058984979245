package renbezo.core.base.common.shared.util;

import android.app.Activity;

/**
 * Whether an activity can no longer show anything.
 */
public class ActivityChecker {
    public static boolean isUnavailable(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
