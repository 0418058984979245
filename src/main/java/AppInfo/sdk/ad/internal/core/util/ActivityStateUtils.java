/*
 * Treats an activity as destroyed when ActivityUtils.isInvalid says so; ActivatePromptStyleA
 * checks this before building a dialog.
 */
package AppInfo.sdk.ad.internal.core.util;

import android.app.Activity;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ActivityUtils;

public class ActivityStateUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        return ActivityUtils.isInvalid(activity);
    }
}
