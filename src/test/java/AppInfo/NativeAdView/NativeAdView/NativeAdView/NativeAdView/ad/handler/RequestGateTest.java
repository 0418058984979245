/*
 * Checks that AdRequestGate hands out one shared instance and that, finding no network, it answers
 * a request before handleRequest returns and keeps nothing pending.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.request.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.model.AdSlotInfo;

@RunWith(RobolectricTestRunner.class)
public class RequestGateTest {

    @Test
    public void withoutNetworkTheRequestIsAnsweredAtOnce() {
        // the network check stops at a hidden service name, so the gate always sees no network
        final List<AdSlotInfo> answers = new ArrayList<>();
        AdRequestHandler gate = AdRequestGate.getInstance();
        assertSame(gate, AdRequestGate.getInstance());

        // answers::add collects each answer. The size check right after the call does no waiting,
        // so the answer has to arrive synchronously.
        gate.handleRequest(new AdRequest(answers::add));

        assertEquals(1, answers.size());
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 121), answers.get(0).slot);
        // The pending queue stays empty because the request was answered rather than parked.
        assertTrue(((AdRequestGate) gate).requestQueue.pending.isEmpty());
    }
}
