/*
 * Registers an AdEventReceiver for id "ad-1" with a listener that records each call as a string,
 * sends broadcasts carrying an id, a message code, a count and an extra value, and checks which
 * listener calls result. Because the recorded list keeps the order of the calls, a single
 * assertion checks both the mapping and the order.
 */
package app.sdk.sdk.sdk.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdReceiverTest {
    /**
     * Appends may arrive after the main looper has idled while send polls the size from the test
     * thread, so the list is one that is safe to share between threads.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private final AdListener listener = new AdListener() {
        public void onTimeExpired() { calls.add("expired"); }
        public void onError(String message, int code) { calls.add("error " + code); }
        public void onAdShown(String adId, String extra) { calls.add("shown"); }
        public void onAdClicked(String adId) { calls.add("clicked"); }
        public void onInstallStart() { calls.add("installStart"); }
        public void onInstallSuccess() { calls.add("installed"); }
        public void onAdFailed(String message) { calls.add("failed"); }
        public void onProgress(int progress) { calls.add("progress " + progress); }
        public void onAdReward(String adId, int rewardCount) { calls.add("reward " + rewardCount); }
    };

    /**
     * Broadcasts one intent and idles the main looper to deliver it. For "ad-1" it then polls up
     * to 40 times at 25 ms (one second in all) until a new call appears. The closing 50 ms sleep
     * lets a late call land before the next send; other ids get no poll because no call is
     * expected from them.
     */
    private void send(Application app, String id, int msg, int cd, int extra) throws InterruptedException {
        int before = calls.size();
        app.sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 182))
                .putExtra(HexDecryptUtils.decrypt(new byte[]{}, 240), id)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 57), msg)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 248), cd)
                .putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 54), extra));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 40 && calls.size() == before && id.equals("ad-1"); i++) {
            Thread.sleep(25);
        }
        Thread.sleep(50);
    }

    @Test
    public void broadcastsOfItsIdBecomeListenerCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdEventReceiver receiver = new AdEventReceiver("ad-1");
        receiver.setAdListener(listener);
        app.registerReceiver(receiver, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 182)), Context.RECEIVER_NOT_EXPORTED);
        // Traced against the expected list: msg -3 with extra 40 gives "progress 40", msg 4 gives
        // "installed", msg 5 with cd 3 gives "reward 3", and the "ad-2" broadcast adds nothing
        // because the receiver was created for "ad-1".
        send(app, "ad-1", -3, 0, 40);
        send(app, "ad-1", 4, 0, 0);
        send(app, "ad-1", 5, 3, -2);
        send(app, "ad-2", 1, 0, 0);
        assertEquals("[progress 40, installed, reward 3]", calls.toString());
    }
}
