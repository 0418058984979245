/*
 * Builds one analytics AdAction per call, named by the event and carrying upId, category, reason
 * and the elapsed time, and hands it to the shared Tracker.
 */
package adsdk.internal.internal.internal.internal.utils.tracking;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Tracker;

/** Sends the SDK's own ad events (shown, render failed) to the analytics tracker. */
public final class AdTracker {

    public static void trackAdEvent(String upId, BaseAdInfo info, String category, String event, long startTime, String reason) {
        // The duration is the milliseconds since startTime as text: a startTime 1500 ms ago sends
        // "1500".
        Tracker.getInstance().track(new AdAction(event)
                .addParam("upId", upId)
                .addParam("category", category)
                .addParam("duration", String.valueOf(System.currentTimeMillis() - startTime))
                .addParam("reason", reason));
    }
}
