/*
 * Drives AdManager end to end, with TestController as its only network adapter. Ads are described
 * by query-like strings built by ad(), loaded, then opened through handleAdList, showAd or
 * startAd. Their results come back as AdResultEvent posts on the default EventBus, which this
 * class subscribes to. Lifecycle calls go through ActivityLifecycleDispatcher and show up in
 * TestController.calls. setUp and tearDown reset the singleton's controllers and ads, the recorded
 * calls, the limiter's preferences and the subscription, because AdManager.instance() and the
 * static calls list outlive each test.
 */
package ads.agent.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.agent.base.core.config.AgentComponents;
import app.sdk.common.core.AdController;
import app.sdk.core.core.common.ActivityLifecycleDispatcher;

import gamesdk.core.bridge.AdResultEvent;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Every AdResultEvent posted while this test is registered, in arrival order.
     */
    private final List<AdResultEvent> events = new ArrayList<>();
    private AdManager manager;
    private Activity activity;

    @Subscribe
    public void onAdResult(AdResultEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        manager = AdManager.instance();
        manager.controllers.clear();
        manager.adsById.clear();
        TestController.calls.clear();
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reports the activity's creation to the dispatcher, as the app would, before any
        // controller or ad work starts.
        ActivityLifecycleDispatcher.onCreate(activity);
        // the first container of an activity asks for a hidden system service; start from an empty set of containers
        manager.containersByActivity.put("" + activity.hashCode(), new HashMap<String, FrameLayout>());
        // Loads the adapter by class name; its init is recorded here, so every test's calls list
        // starts with "init".
        manager.loadController(TestController.class.getName());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        manager.controllers.clear();
        manager.adsById.clear();
        // Clearing the ads_agent preferences and reloading showLimiter undoes the limited type
        // stored by limitedTypeIsNotOpened, so later tests can open ads again.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_agent", Context.MODE_PRIVATE).edit().clear().commit();
        AgentComponents.showLimiter.reload();
    }

    /**
     * Builds an ad description from a parameter name given by HexDecryptUtils, "=" and the id,
     * then fixed fields. requestId is "r" plus the id, so a call such as "banner.load r1"
     * identifies its ad.
     */
    private static String ad(int id, String source) {
        return HexDecryptUtils.decrypt(new byte[]{}, 182) + "=" + id + "&name=test&type=t&adType=a&position=p&requestId=r" + id + "&source=" + source;
    }

    /**
     * Runs only what is due on the paused main looper now; delayed tasks stay queued, which
     * delayedLoadRunsOnce relies on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startUpCreatesControllersAndPassesLifecycle() {
        assertEquals(1, manager.controllers.size());
        // An unknown class name and a class that is no controller are both ignored, so the count
        // stays at the one loaded in setUp.
        manager.loadController("no.such.Controller");
        manager.loadController(String.class.getName());
        assertEquals(1, manager.controllers.size());

        // Each lifecycle call must reach the controller once, in the order made, after its init.
        ActivityLifecycleDispatcher.applicationAttachBaseContext(RuntimeEnvironment.getApplication(), activity);
        ActivityLifecycleDispatcher.applicationOnCreate(RuntimeEnvironment.getApplication());
        ActivityLifecycleDispatcher.onResume(activity);
        ActivityLifecycleDispatcher.onPause(activity);
        // the config names no controller here (its node name is hidden), so attach keeps none
        assertEquals(List.of("init", "appAttach", "appCreate", "resume", "pause"), TestController.calls);
    }

    @Test
    public void loadReachesTheAgentOfItsSourceOrReportsTheFailure() {
        // This source leads to TestController's banner agent: the load reaches its loadAd with
        // request id r1, and the ad stays in the loading state.
        manager.loadAd(ad(1, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        assertEquals(List.of("init", "banner.load r1"), TestController.calls);
        assertEquals(AdItem.STATE_LOADING, manager.getAdState(1));

        // An unknown source and a name no loaded controller has each end in a failure event, two
        // in all; the second has kind 3 and result code 1.
        manager.loadAd(ad(2, "unknown-source"));
        manager.loadAd(ad(3, "x").replace("name=test", "name=other"));
        idle();
        assertEquals(2, events.size());
        assertEquals(AdItem.STATE_FAILED, manager.getAdState(2));
        assertEquals(3, events.get(1).getEventKind());
        assertEquals(1, events.get(1).getResultCode());
    }

    @Test
    public void delayedLoadRunsOnce() {
        // With a load delay of 2 on the only controller, idle() alone leaves the load pending;
        // advancing the looper clock 30 seconds runs it, and only once.
        manager.controllers.get(0).setDelayLoadAdTime(2);
        manager.loadAd(ad(4, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        assertEquals(List.of("init"), TestController.calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of("init", "banner.load r4"), TestController.calls);
    }

    @Test
    public void openShowsTheAdInTheActivityAndRewardIsPosted() {
        manager.loadAd(ad(5, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        // Sending ad 5 again through handleAdList, with a different source value, reaches the
        // banner agent's open, whose bindView puts one view into the activity's "slot" container.
        manager.handleAdList(ad(5, HexDecryptUtils.decrypt(new byte[]{}, 87)));
        idle();
        assertTrue(TestController.calls.contains("banner.open"));
        FrameLayout slot = manager.getOrCreateContainer(activity, "slot");
        assertEquals(1, slot.getChildCount());

        // Ad 6 goes to the video agent, whose open finishes the ad; the last event must then be
        // kind 3, result 0, for ad id "6".
        manager.loadAd(ad(6, Base64DecryptUtils.decrypt(new byte[]{}, 185)));
        idle();
        manager.handleAdList(ad(6, HexDecryptUtils.decrypt(new byte[]{}, 228)));
        idle();
        assertTrue(TestController.calls.contains("video.open"));
        AdResultEvent reward = events.get(events.size() - 1);
        assertEquals(3, reward.getEventKind());
        assertEquals(0, reward.getResultCode());
        assertEquals("6", reward.getAdId());
    }

    @Test
    public void anAdListWhoseFirstAdIsUnknownOpensNothing() {
        manager.loadAd(ad(15, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        // The list puts ad 16, never loaded, ahead of ad 15, joined by a HexDecryptUtils string;
        // because the first entry is unknown nothing opens, even though ad 15 is loaded.
        manager.handleAdList(ad(16, "x") + HexDecryptUtils.decrypt(new byte[]{-18}, 205) + ad(15, "x"));
        idle();
        assertFalse(TestController.calls.contains("banner.open"));
    }

    @Test
    public void limitedTypeIsNotOpened() {
        // Stores "a", the adType every ad() description carries, as a limited type and reloads the
        // limiter; openAd must then refuse, and only one event is posted.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_agent", Context.MODE_PRIVATE).edit().putString("limited_ad_types", "a").commit();
        AgentComponents.showLimiter.reload();
        manager.loadAd(ad(7, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        assertFalse(manager.openAd(manager.getAdById(7), null));
        assertFalse(TestController.calls.contains("banner.open"));
        assertEquals(1, events.size());
    }

    @Test
    public void closeCheckAndTimeoutReachTheController() {
        manager.loadAd(ad(8, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        manager.loadAd(ad(9, Base64DecryptUtils.decrypt(new byte[]{}, 56)));
        idle();
        // Ad 8 is shown and checked, ad 9 is finished, then startAd on ad 8 must bring about the
        // banner agent's close, the controller's check and the agent's clearTimeout for r8.
        manager.showAd(ad(8, Base64DecryptUtils.decrypt(new byte[]{}, 250)));
        idle();
        manager.checkAd(ad(8, "x"));
        manager.getAdById(9).finish();
        manager.startAd(ad(8, HexDecryptUtils.decrypt(new byte[]{}, 80)));
        idle();
        assertTrue(TestController.calls.toString(), TestController.calls.containsAll(List.of("banner.close", "check r8", "banner.timeout r8")));
        // clearing the timeout goes on to drop finished ads
        assertNull(manager.getAdById(9));
        // Ad 8 itself stays in the loading state through all of this.
        assertEquals(AdItem.STATE_LOADING, manager.getAdState(8));
    }

    @Test
    public void bannerFrameIsShownHiddenAndRestored() {
        ActivityLifecycleDispatcher.onResume(activity);
        // Containers are looked up by names from HexDecryptUtils; hideBanner must leave this one
        // INVISIBLE, not GONE.
        FrameLayout hidden = manager.getOrCreateContainer(activity, HexDecryptUtils.decrypt(new byte[]{}, 28));
        manager.hideBanner();
        idle();
        assertEquals(View.INVISIBLE, hidden.getVisibility());

        FrameLayout shown = manager.getOrCreateContainer(activity, HexDecryptUtils.decrypt(new byte[]{}, 166));
        shown.setVisibility(View.GONE);
        // tryShowAd on the separate AdController singleton must bring the other container back
        // from GONE to VISIBLE.
        AdController.getInstance().tryShowAd();
        idle();
        assertEquals(View.VISIBLE, shown.getVisibility());

        // restoreLayout must leave the container named by Base64DecryptUtils id 165 GONE, while
        // prepareLayouts makes a GONE banner container VISIBLE again.
        manager.restoreLayout();
        idle();
        assertEquals(View.GONE, manager.getOrCreateContainer(activity, Base64DecryptUtils.decrypt(new byte[]{}, 165)).getVisibility());
        FrameLayout banner = manager.getOrCreateContainer(activity, HexDecryptUtils.decrypt(new byte[]{}, 187));
        banner.setVisibility(View.GONE);
        manager.prepareLayouts();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
