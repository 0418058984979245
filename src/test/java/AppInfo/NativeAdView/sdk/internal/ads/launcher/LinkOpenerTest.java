/*
 * Tests the opener from LinkOpenerFactory against Robolectric's package manager. setUp registers
 * one fake app with two activities. Viewer handles VIEW intents for the "other" scheme with the
 * browsable and default categories, and Main is the app's launcher entry. checkActivities(true)
 * makes startActivity fail for any intent that no registered activity resolves, so the false
 * results below rest on the opener finding nothing to start.
 */
package AppInfo.NativeAdView.sdk.internal.ads.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class LinkOpenerTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName viewer = new ComponentName("com.other.app", "com.other.app.Viewer");
        pm.addActivityIfNotPresent(viewer);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("other");
        pm.addIntentFilterForActivity(viewer, view);
        ComponentName main = new ComponentName("com.other.app", "com.other.app.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
    }

    @Test
    public void deepLinkOpensInTheAppThatHandlesIt() {
        // When the deep link has a handler it is used. The started intent carries the URI, is
        // limited to the handling package and has the browsable category. It also has
        // FLAG_ACTIVITY_NEW_TASK, which is needed when starting from the application context
        // rather than an activity.
        assertTrue(LinkOpenerFactory.createLinkOpener().openLink(app, "other://open?id=3", null));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("other://open?id=3"), started.getData());
        assertEquals("com.other.app", started.getPackage());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutDeepLinkThePackageIsLaunched() {
        // With no deep link, the package's launcher activity, Main, is started.
        assertTrue(LinkOpenerFactory.createLinkOpener().openLink(app, null, "com.other.app"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.other.app.Main", started.getComponent().getClassName());
    }

    @Test
    public void linkThatNothingOpensAnswersFalse() {
        LinkOpener opener = LinkOpenerFactory.createLinkOpener();
        // Each of these returns false: an unhandled scheme with a package that is not installed,
        // an unparseable link with no package, and both arguments null.
        assertFalse(opener.openLink(app, "nobody://here", "com.not.installed"));
        assertFalse(opener.openLink(app, "::not a uri", null));
        assertFalse(opener.openLink(app, null, null));
    }
}
