/*
 * Returns the shared TopActivityTracker, from which ActivatePromptStyleA gets the activity to
 * attach its dialog to.
 */
package AppInfo.sdk.ad.internal.core.common;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.TopActivityTracker;

/** The activity in front. */
public class TopActivityProvider {

    public static TopActivityTracker getInstance() {
        return TopActivityTracker.getInstance();
    }
}
