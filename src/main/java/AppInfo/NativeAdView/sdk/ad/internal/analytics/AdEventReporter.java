/*
 * Reports ad events off the calling thread. report builds and tracks the action on
 * BackgroundExecutor.executor, using the inherited tag and no EventParams. The tag field is read
 * when the task runs, not when report is called.
 */
package AppInfo.NativeAdView.sdk.ad.internal.analytics;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import AppInfo.NativeAdView.sdk.ad.internal.common.BackgroundExecutor;

public class AdEventReporter extends AdActionTracker {
    public AdEventReporter(Context context, String id) {
        super(context, id);
    }

    public void report(final AdEvent event, final String reason) {
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                final AdAction action = buildAction(tag, event, null, reason);
                trackAction(action);
            }
        });
    }
}
