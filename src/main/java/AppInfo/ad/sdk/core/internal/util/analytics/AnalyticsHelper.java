/*
 * Builds custom analytics actions for ad events and uploads them in the background through a
 * shared tracker. track and trackSimple collect the event fields, buildAction turns them into an
 * Action, and addCommonParams appends app and device fields. send then checks the enabled flag and
 * queues a ReportTask that posts the action. The static enabled flag and the Analytics instance
 * are shared by every caller.
 */
package AppInfo.ad.sdk.core.internal.util.analytics;

import android.content.Context;
import android.text.TextUtils;

import AppInfo.ad.sdk.core.internal.util.AdvertisingIdStatus;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import AppInfo.ad.sdk.core.internal.util.AsyncRunner;
import AppInfo.ad.sdk.core.internal.util.ContextProvider;
import AppInfo.ad.sdk.core.internal.util.Logger2;
import AppInfo.ad.sdk.core.internal.util.app.VersionHelper;
import AppInfo.ad.sdk.core.internal.util.task.ReportTask;

public final class AnalyticsHelper {

    /**
     * Created once in the static block below; getAnalytics hands this same instance to every
     * queued report.
     */
    public static Analytics analytics;
    /**
     * Only send reads this, and only when it queues a report, so switching it off does not cancel
     * reports already waiting on the executor.
     */
    public static boolean enabled = true;


    static {
        // Runs once when the class is loaded, so the debug setting is read at that moment and
        // later changes to ContextProvider.isDebugMode are not applied.
        analytics = Analytics.getInstance(ContextProvider.getContext());

        analytics.setDebugOn(ContextProvider.isDebugMode());
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    public static void track(String adType, BaseAdInfo sm, String event, String p, long time, String source) {
        // The ad info's id is sent as the request id; a null sm throws here before anything is
        // queued.
        String request_id = String.valueOf(sm.getId());
        Context context = ContextProvider.getContext();
        Action action = buildAction(adType, sm.getFirstAssetUrl(), time, context, event, p, source, request_id);

        send(Base64DecryptUtils.decrypt(new byte[]{}, 124), action);
    }

    public static Action buildAction(String refresh, String url, long os, Context event, String category,
            String prefix, String contentType, String request_id) {
        // Elapsed milliseconds since the given start time: now 5000 and os 3000 give 2000, and a
        // start time in the future gives a negative value.
        long currentTimeStampDelta = System.currentTimeMillis() - os;
        Action a = Actions.newCustomAction()
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 2), category)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 237), refresh)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 200), url)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 88), currentTimeStampDelta)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 218), prefix)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 154), contentType)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 154), request_id);
        // The common app and device fields are added after the event fields, on the same action
        // that is returned.
        addCommonParams(event, a);
        return a;
    }

    public static LogEvent.IdType getIdType() {
        return resolveIdType();
    }

    public static LogEvent.IdType resolveIdType() {
        // The GUID id type is chosen only when the advertising id is reported available; otherwise
        // the default type is used.
        if (AdvertisingIdStatus.isAvailable()) {
            return LogEvent.IdType.TYPE_GUID;
        }

        return LogEvent.IdType.TYPE_DEFAULT;
    }

    public static void trackSimple(String s, String startTime, String duration, long p, String event) {
        Context ctx = ContextProvider.getContext();
        // Puts s in the ad type slot, leaves url and content type empty, passes startTime and
        // duration into the category and prefix slots, and uses event as the request id.
        Action action = buildAction(s, "", p, ctx, startTime, duration, "", event);
        send(Base64DecryptUtils.decrypt(new byte[]{}, 169), action);
    }

    /**
     * Enable and disable analytics data upload. It is enabled by default.
     *
     * @param yesOrNo Yes or no.
     */
    public static void setEnabled(boolean yesOrNo) {
        enabled = yesOrNo;
    }

    public static void addCommonParams(Context ctx, Action a) {
        String packageName = ctx.getPackageName();
        Action withPackage = a.addParam(HexDecryptUtils.decrypt(new byte[]{}, 1), packageName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                        Base64DecryptUtils.decrypt(new byte[]{}, 117));
        int versionCode = VersionHelper.getVersionCode(ctx);
        Action withVersion = withPackage.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 156), versionCode);
        String androidId = ContextProvider.getInstanceId();
        withVersion.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 137), androidId)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 28),
                        HexDecryptUtils.decrypt(new byte[]{}, 144));

    }

    /** Send one action. */
    public static void send(String server_id, final Action action) {
        if(!enabled) {
            return;
        }
        // A null action or an empty server id is only logged and dropped, so callers get no error
        // back.
        if (action == null || TextUtils.isEmpty(server_id)) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 179));
            return;
        }

        AsyncRunner.executor.execute(new ReportTask(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                Base64DecryptUtils.decrypt(new byte[]{}, 193)) {
            @Override
            public void runTask() throws Exception {
                // The tracker is looked up by server_id, and the id type is chosen when the task
                // runs, not when it was queued.
                getAnalytics()
                        .getTracker(server_id)
                        .track(Base64DecryptUtils.decrypt(new byte[]{}, 103), action, getIdType());
            }
        });
    }
}
