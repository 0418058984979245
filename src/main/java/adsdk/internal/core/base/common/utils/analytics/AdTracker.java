/*
 * Static forwarder that passes all six arguments unchanged to the tracking AdTracker, which sends
 * them as one analytics action.
 */
package adsdk.internal.core.base.common.utils.analytics;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;


public final class AdTracker {

    public static void report(String upId, BaseAdInfo info, String category, String event, long startTime, String reason) {
        adsdk.internal.internal.internal.internal.utils.tracking.AdTracker.trackAdEvent(upId, info, category, event, startTime, reason);
    }
}
