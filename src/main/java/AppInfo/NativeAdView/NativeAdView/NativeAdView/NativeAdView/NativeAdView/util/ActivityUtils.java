package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.app.Activity;

public class ActivityUtils {

    /** Whether the activity is finishing or gone. */
    public static boolean isInvalid(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
