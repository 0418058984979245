/*
 * Hands callers the shared TopActivityTracker, which supplies the activity in front.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.TopActivityTracker;

/** The activity in front. */
public class TopActivityProvider {

    public static TopActivityTracker getInstance() {
        return TopActivityTracker.getInstance();
    }
}
