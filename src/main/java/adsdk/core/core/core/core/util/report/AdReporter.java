/*
 * Passes an ad report, with its category, event, start time and reason, unchanged to the ad
 * tracker.
 */
package adsdk.core.core.core.core.util.report;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.internal.internal.internal.utils.tracking.AdTracker;

public final class AdReporter {

    public static void reportAdShow(String upId, BaseAdInfo info, String category, String event, long time, String reason) {
        AdTracker.trackAdEvent(upId, info, category, event, time, reason);
    }
}
