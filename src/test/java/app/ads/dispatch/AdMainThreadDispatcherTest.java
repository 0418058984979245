/*
 * Checks that AdMainThreadDispatcher moves reward-ad calls made on a background thread onto the
 * main looper and keeps their order. The fake ad tags each call with the looper it ran on. The
 * caller thread is joined before the main looper is idled, so both posted calls are already queued
 * and then run in turn.
 */
package app.ads.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qq.e.mediation.interfaces.BaseRewardAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdMainThreadDispatcherTest {

    @Test
    public void adCallsRunOnTheMainLooperInTheirOrder() throws Exception {
        final List<String> calls = new ArrayList<>();
        final BaseRewardAd ad = new BaseRewardAd() {
            private void record(String call) {
                // Appends "@main" or "@other" by comparing the current looper with the main one.
                calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
            }

            @Override
            public void loadAD() {
                record("load");
            }

            @Override
            public void showAD() {
                record("show");
            }

            @Override
            public void showAD(Activity activity) {
                record("showIn");
            }
        };
        Thread caller = new Thread(() -> {
            AdMainThreadDispatcher.loadRewardAd(ad);
            // With a null activity the plain showAD() is used, recorded as "show" rather than
            // "showIn".
            AdMainThreadDispatcher.showRewardAd(ad, null);
        });
        caller.start();
        caller.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load@main, show@main]", calls.toString());
    }
}
