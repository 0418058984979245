/*
 * Checks that activity lifecycle calls and tracked events reach the tracking services and a
 * registered analytics plugin, reading what they log back through ShadowLog by tag. Before each
 * test the log is cleared, and the plugin class is registered once with UTER through its private
 * registerPlugin method. Tests then read messages in order by tag, so any other message logged
 * under the same tag would shift the indices they check.
 */
package com.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import com.oblatix.ja.UTER;
import com.renromex.GameActivity;
import com.renromex.NativeGame;
import com.talmetec.event.EventReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.lifecycle.core.runtime.base.ActivityTracker;
import app.sdk.game.stats.tracking.GameStatsTracker;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.renromex"}, shadows = {NativeGame.class})
public class LifecycleServicesTest {

    // the plugin list of the config names its classes under a hidden tag: the test loads the plugin by name as UTER does
    private static boolean pluginLoaded;

    @Before
    public void loadPlugin() throws Exception {
        // Cleared before every test, even when the plugin is already loaded, so each test sees
        // only its own messages.
        ShadowLog.clear();
        // The flag is static, so registration runs once per class load rather than once per test.
        if (pluginLoaded) {
            return;
        }
        pluginLoaded = true;
        // registerPlugin is private and is reached by reflection; it takes the plugin's class name
        // and the application context.
        Method register = UTER.class.getDeclaredMethod("registerPlugin", String.class, Context.class);
        register.setAccessible(true);
        register.invoke(UTER.getInstance(), "com.rendafen.AnalyticsAdapter", RuntimeEnvironment.getApplication());
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void gameActivityLifecycleReachesTheServicesAndThePlugins() {
        // setup and then pause give one resume call and one pause call, each logged with the
        // activity's simple name.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup().pause();
        GameActivity activity = game.get();
        assertTrue(logs("Tracker").contains("onActivityResume GameActivity"));
        assertTrue(logs("Tracker").contains("onActivityPause GameActivity"));
        assertTrue(logs("Jdta").contains("activityOnResume GameActivity"));
        // The tracker still reports the activity as top after it has been paused.
        assertEquals(activity, ActivityTracker.getInstance().getTopActivity());
        game.stop().destroy();
        activity.onDestroy();
    }

    @Test
    public void eventsReachEachPlugin() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("coins", 5);
        EventReporter.trackEventMap("shop", params);
        GameStatsTracker.trackSimple("boss");
        assertEquals("trackEvent shop {coins=5}", logs("Tracker").get(0));
        // trackSimple is expected to send the name both as the event and as its single parameter,
        // so boss gives {boss=boss}.
        assertEquals("trackEvent boss {boss=boss}", logs("Tracker").get(1));
    }

    @Test
    public void levelIsReportedOnceWithItsTime() {
        // Two updates to the same level produce one event only. Its parameters hold
        // HexDecryptUtils#70 set to 0.
        GameStatsTracker.updateLevel(1);
        GameStatsTracker.updateLevel(1);
        List<String> events = logs("Tracker");
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("trackEvent HexDecryptUtils#91 {"));
        assertTrue(events.get(0), events.get(0).contains("HexDecryptUtils#70=0"));
    }
}
