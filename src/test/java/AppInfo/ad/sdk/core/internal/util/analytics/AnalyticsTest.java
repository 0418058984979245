/*
 * Checks that analytics actions reach the analytics service, observed through Robolectric's
 * captured log under the tag "Analytics". setUp waits for the SDK bootstrap and clears the log so
 * only this test's output is read. Key names in the expected action strings are taken from the
 * decrypt helpers at run time, not written as literals.
 */
package AppInfo.ad.sdk.core.internal.util.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.BootstrapTest;
import AppInfo.NativeAdView.sdk.ad.internal.analytics.AdEventReporter;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BootstrapTest.awaitBootstrap();
        ShadowLog.clear();
    }

    /** What the analytics service was handed, once the background report ran. */
    static String tracked() throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds, because the report is sent
        // from a background thread. Once any entry appears, exactly one is expected.
        for (int i = 0; i < 250; i++) {
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
            if (!logs.isEmpty()) {
                assertEquals(1, logs.size());
                return logs.get(0).msg;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing tracked");
    }

    @Test
    public void adEventReportCarriesTheCommonParams() throws Exception {
        // The action must start with the tracker id as a prefix and carry the package name, the
        // event name CLICK and the extra value "slow" as key=value pairs.
        new AdEventReporter(app, "tracker-1").report(AdEvent.CLICK, "slow");

        String action = tracked();
        assertTrue(action, action.startsWith("tracker-1/" + HexDecryptUtils.decrypt(new byte[]{}, 89)));
        assertTrue(action, action.contains(Base64DecryptUtils.decrypt(new byte[]{}, 112) + "=" + app.getPackageName()));
        assertTrue(action, action.contains(HexDecryptUtils.decrypt(new byte[]{}, 67) + "=CLICK"));
        assertTrue(action, action.contains(Base64DecryptUtils.decrypt(new byte[]{}, 181) + "=slow"));
    }

    @Test
    public void customActionKeepsTheRequestIdOfTheAd() throws Exception {
        // The shown time is set 1500 ms in the past.
        long shownAt = System.currentTimeMillis() - 1500;
        // The action must carry ad id 42, the event VIEW, the image URL and the package name.
        AnalyticsHelper.track("banner", new BaseAdInfo(42L, "http://img/1.png"), "VIEW", "p1", shownAt, "feed");

        String action = tracked();
        assertTrue(action, action.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 124) + "/"));
        assertTrue(action, action.contains(HexDecryptUtils.decrypt(new byte[]{}, 154) + "=42"));
        assertTrue(action, action.contains(Base64DecryptUtils.decrypt(new byte[]{}, 2) + "=VIEW"));
        assertTrue(action, action.contains(Base64DecryptUtils.decrypt(new byte[]{}, 200) + "=http://img/1.png"));
        assertTrue(action, action.contains(HexDecryptUtils.decrypt(new byte[]{}, 1) + "=" + app.getPackageName()));
    }

    @Test
    public void disabledOrIncompleteActionsAreNotSent() throws Exception {
        // The finally block turns analytics back on even if the call throws, so later tests are
        // not left with it disabled.
        AnalyticsHelper.setEnabled(false);
        try {
            AnalyticsHelper.trackSimple("s", "start", "10", 0L, "VIEW");
        } finally {
            AnalyticsHelper.setEnabled(true);
        }
        // An empty server name with an incomplete action, and a null action, must each be dropped.
        // The 200 ms sleep gives any background send time to log before the empty check.
        AnalyticsHelper.send("", AnalyticsHelper.buildAction("s", "", 0L, app, "c", "p", "", "e"));
        AnalyticsHelper.send("server", null);
        Thread.sleep(200);
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
    }
}
