/*
 * Checks that a reward video finished through AdManager reaches the game as exactly one
 * "VideoCallBack(" message. Robolectric instruments the GameActivity package and replaces
 * NativeGame with a shadow that records what it receives in NativeGame.received. The activity is
 * set up, which must pass a resume to TestController; then a reward ad is loaded and opened
 * through handleAdList, and TestController's video agent finishes it during open.
 */
package ads.agent.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.renromex.GameActivity;
import com.renromex.NativeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.renromex"}, shadows = {NativeGame.class})
public class RewardToGameTest {

    @Test
    public void finishedVideoReachesTheGame() {
        AdManager manager = AdManager.instance();
        manager.controllers.clear();
        manager.adsById.clear();
        TestController.calls.clear();
        // Both static recorders are cleared, since they outlive a single test.
        NativeGame.received.clear();
        manager.loadController(TestController.class.getName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        try {
            assertTrue(TestController.calls.contains("resume"));
            shadowOf(Looper.getMainLooper()).idle();
            // Whatever the game received while starting up is dropped, so only the reward message
            // is counted.
            NativeGame.received.clear();
            // Ad 11 is written out by hand with type video and adType reward and no request id,
            // leaving the source for each call to append.
            String ad = HexDecryptUtils.decrypt(new byte[]{}, 182) + "=11&name=test&type=video&adType=reward&position=p&source=";
            manager.loadAd(ad + Base64DecryptUtils.decrypt(new byte[]{}, 185));
            shadowOf(Looper.getMainLooper()).idle();
            manager.handleAdList(ad + HexDecryptUtils.decrypt(new byte[]{}, 228));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(TestController.calls.contains("video.open"));
            assertEquals(NativeGame.received.toString(), 1, NativeGame.received.size());
            assertTrue(NativeGame.received.get(0), NativeGame.received.get(0).startsWith("VideoCallBack("));
        } finally {
            // The finally block tears the activity down and clears the singleton even when an
            // assertion fails, so later tests start clean.
            game.pause().stop().destroy();
            manager.controllers.clear();
            manager.adsById.clear();
        }
    }
}
