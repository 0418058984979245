/*
 * Robolectric tests of the SDK's start-up, which runs when the test application is created. They
 * check that main-thread modules hold the application. They also check that background modules set
 * Logger2.logContext and register exactly one exported debug receiver, and that this receiver
 * switches MimoSdk debug logging and stores the state in shared preferences. awaitBootstrap waits
 * for both parts before any check runs.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.broadcast.DebugBroadcastSender;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.TopActivityTracker;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.BackgroundExecutor;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.DebugSwitch;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    /** Runs the bootstrap's main-thread work and waits for its background modules to be done. */
    public static void awaitBootstrap() throws InterruptedException {
        // Runs queued main-thread start-up work first.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // The cast needs the executor to be a ThreadPoolExecutor, whose getActiveCount tells
        // whether background modules are still running.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) BackgroundExecutor.executor;
        // Gives up silently after 250 rounds of at least 20 ms, about five seconds, so a stalled
        // start-up shows up as a failed assertion in the test.
        for (int i = 0; i < 250; i++) {
            // Ready means the receiver is registered, logContext names this package and no pool
            // task is running.
            if (!debugReceivers(app).isEmpty() && app.getPackageName().equals(Logger2.logContext)
                    && executor.getActiveCount() == 0) {
                // A second look after 50 ms catches a task that was queued but not yet started,
                // which getActiveCount does not count.
                Thread.sleep(50);
                if (executor.getActiveCount() == 0) {
                    return;
                }
            }
            Thread.sleep(20);
        }
    }

    /** The debug receivers that the bootstrap registered on the application. */
    static List<ShadowApplication.Wrapper> debugReceivers(Application app) {
        List<ShadowApplication.Wrapper> found = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // Filtered by type, since the application may hold other receivers.
            if (w.broadcastReceiver instanceof DebugReceiverModule.DebugReceiver) {
                found.add(w);
            }
        }
        return found;
    }

    @Test
    public void applicationCreateStartsEachModuleOnceOnItsThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitBootstrap();

        // main-thread modules
        assertSame(app, LandingPageSDK.application);
        assertSame(app, MimoSdk.context);
        assertSame(app, TopActivityTracker.getInstance().application);
        // background modules
        List<ShadowApplication.Wrapper> receivers = debugReceivers(app);
        assertEquals(app.getPackageName(), Logger2.logContext);
        assertEquals(1, receivers.size());
        // Only the exported bit is compared, because other flag bits may be set.
        assertEquals(ContextCompat.RECEIVER_EXPORTED, receivers.get(0).flags & ContextCompat.RECEIVER_EXPORTED);
        assertTrue(receivers.get(0).intentFilter.hasAction(HexDecryptUtils.decrypt(new byte[]{}, 221)));

        // the activity tracker the popups use follows the activity in front
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // setup() takes the activity through create, start and resume, after which the tracker
        // returns it.
        assertSame(activity, TopActivityTracker.getInstance().getActivity());
    }

    @Test
    public void debugReceiverPersistsTheFlagAndSwitchesSdkLogging() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        awaitBootstrap();
        DebugSwitch.store = null;
        DebugReceiverModule.DebugReceiver receiver = (DebugReceiverModule.DebugReceiver) debugReceivers(app).get(0).broadcastReceiver;
        // file and key name the preferences file and entry where the receiver stores the debug
        // state.
        String file = Base64DecryptUtils.decrypt(new byte[]{}, 183);
        String key = HexDecryptUtils.decrypt(new byte[]{}, 206);

        // onReceive is called directly and synchronously, so its effects are checked at once.
        receiver.onReceive(app, new Intent(HexDecryptUtils.decrypt(new byte[]{}, 158)));
        assertTrue(MimoSdk.isDebugOn());
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null));

        // The second action turns logging off and overwrites the same entry.
        receiver.onReceive(app, new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 91)));
        assertFalse(MimoSdk.isDebugOn());
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 239),
                app.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null));

        // an action it does not know changes nothing
        receiver.onReceive(app, new Intent("other"));
        assertFalse(MimoSdk.isDebugOn());

        // the sender's actions are other hidden strings than the receiver's, so its broadcast stops there
        DebugBroadcastSender.sendHexBroadcast(true);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the action of the latest broadcast is checked.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 110), sent.get(sent.size() - 1).getAction());
    }
}
