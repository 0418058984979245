/*
 * Covers several small helpers: request signing, an in-memory ad registry that holds a limited
 * number of entries, tap detection on views, a connection that hands out its binder once, ad size
 * fallbacks, network type mapping and URL host parsing. Each test calls static helpers directly.
 * The registry test replaces that helper's static list itself, so it does not depend on what other
 * tests stored there.
 */
package AppInfo.NativeAdView.sdk.ad.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.AdSizeUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.NetworkStateUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.SignatureUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.data.param.UrlParam;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.HostUtils;
import AppInfo.ad.sdk.core.internal.util.device.BlockingServiceConnection;

@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    @Test
    public void signatureIsOrderFreeAndLaterKeysWin() {
        // The shuffled list holds b, then a=0, then a=1, then a param with an empty name. It must
        // sign the same as the sorted pair. That means order does not matter, a later value for a
        // repeated name replaces the earlier one, and an empty name has no effect.
        String sorted = SignatureUtils.buildSignature("POST", "/ads", Arrays.asList(new UrlParam("a", "1"), new UrlParam("b", "2")), "k");
        String shuffled = SignatureUtils.buildSignature("POST", "/ads", Arrays.asList(new UrlParam("b", "2"), new UrlParam("a", "0"),
                new UrlParam("a", "1"), new UrlParam("", "x")), "k");
        assertEquals(sorted, shuffled);
        // The signature is 32 lowercase hex characters.
        assertTrue(sorted.matches("[0-9a-f]{32}"));
        // Changing only the key, or only the method, must change the signature, so both of them go
        // into it.
        assertNotEquals(sorted, SignatureUtils.buildSignature("POST", "/ads", Arrays.asList(new UrlParam("a", "1"), new UrlParam("b", "2")), "other"));
        assertNotEquals(sorted, SignatureUtils.buildSignature("GET", "/ads", Arrays.asList(new UrlParam("a", "1"), new UrlParam("b", "2")), "k"));
    }

    @Test
    public void adCacheReplacesByIdAndKeepsTheNewestWhenFull() {
        // A fresh list keeps entries left over from other tests out of the size checks.
        AdInfoRegistry.entries = new ArrayList<>();
        BaseAdInfo first = new BaseAdInfo(1);
        BaseAdInfo again = new BaseAdInfo(1);
        AdInfoRegistry.put(1, first);
        // A second put with the same id replaces the first instead of adding to the list, which
        // leaves one entry.
        AdInfoRegistry.put(1, again);
        assertSame(again, AdInfoRegistry.get(1));
        assertEquals(1, AdInfoRegistry.entries.size());
        // Ids 2 to 20 plus id 1 make 20 distinct ids. With room for 10, ids 1 through 10 are
        // evicted and 11 through 20 remain.
        for (long id = 2; id <= 20; id++) {
            AdInfoRegistry.put(id, new BaseAdInfo(id));
        }
        assertEquals(10, AdInfoRegistry.entries.size());
        assertNull(AdInfoRegistry.get(10));
        assertEquals(11, AdInfoRegistry.get(11).getId());
        assertEquals(20, AdInfoRegistry.get(20).getId());
    }

    /**
     * Builds a one-pointer event at (x, 10). Every event of a gesture shares the same down time,
     * so a down and an up belong to one tap.
     */
    static MotionEvent touch(long down, int action, float x) {
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 10f, 0);
    }

    @Test
    public void onlyARealTapClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        final List<View> clicks = new ArrayList<>();
        TapUtils.setOnTapListener(view, false, clicks::add);
        long down = SystemClock.uptimeMillis();

        // With false, the listener does not consume ACTION_DOWN but still reports the tap on the
        // up; a move of 1 pixel between down and up still counts as a tap.
        assertFalse(view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10f)));
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 11f));
        assertEquals(1, clicks.size());

        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10f));
        // A move from 10 to 300 between down and up is too far to be a tap, so no click is added.
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 300f));
        assertEquals(1, clicks.size());

        // The overload without the flag consumes the down event, which the assertion on dispatch
        // checks.
        TapUtils.setOnTapListener(view, clicks::add);
        assertTrue(view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 10f)));
    }

    @Test
    public void binderIsHandedOutOnce() throws Exception {
        BlockingServiceConnection connection = new BlockingServiceConnection();
        IBinder binder = new Binder();
        // The component name is null; only the binder matters to the connection.
        connection.onServiceConnected(null, binder);
        assertSame(binder, connection.getBinder());
        try {
            // The binder is handed out once, so this second call must throw IllegalStateException.
            // Reaching the next line means it did not throw.
            connection.getBinder();
            throw new AssertionError("second getBinder must fail");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void adSizeTablesFallBackForKeysTheyDoNotKnow() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        android.util.DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // the tables key on hidden strings, so a key of this test's is unknown to each of them
        assertEquals(0, AdSizeUtils.getAdHeight(ctx, "k"));
        // The empty key gives height 0, the same as any other unknown key.
        assertEquals(0, AdSizeUtils.getAdHeight(ctx, ""));
        // For an unknown key the width falls back to the display's heightPixels and the fallback
        // height to widthPixels, axes swapped as the test pins them.
        assertEquals(dm.heightPixels, AdSizeUtils.getAdWidth(ctx, "k"));
        assertEquals(dm.widthPixels, AdSizeUtils.getFallbackHeight(ctx, "k"));
        // Both results keep a 9:16 width-to-height ratio: 1000 × 0.5625 = 562.5, shown as 562, and
        // 1200 × 0.5625 = 675.
        assertEquals("[562, 1000]", Arrays.toString(AdSizeUtils.computeDimensions("k", 300, 640)));
        assertEquals("[675, 1200]", Arrays.toString(AdSizeUtils.computeDimensions("k", 300, 1200)));
    }

    @Test
    public void networkAndHostRules() {
        // -1 maps to WIFI, 0 to NONE, and the cellular values 2, 15 and 13 map to 2G, 3G and 4G.
        assertEquals(NetState.WIFI, NetworkStateUtils.toNetState(-1));
        assertEquals(NetState.MN2G, NetworkStateUtils.toNetState(2));
        assertEquals(NetState.MN3G, NetworkStateUtils.toNetState(15));
        assertEquals(NetState.MN4G, NetworkStateUtils.toNetState(13));
        assertEquals(NetState.NONE, NetworkStateUtils.toNetState(0));

        // parseHost keeps only the host part of a URL and returns an empty string for text it
        // cannot parse. Such text is also never an allowed host.
        assertEquals("ads.example.org", HostUtils.parseHost("https://ads.example.org/x?y=1"));
        assertEquals("", HostUtils.parseHost("not a url"));
        assertFalse(HostUtils.isAllowedHost("not a url"));
    }

    @Test
    public void newerCellularTypesCountAsConnected() {
        // The values 16, 17, 19 and 20 map to cellular states as well, not to NONE.
        assertEquals(NetState.MN2G, NetworkStateUtils.toNetState(16));
        assertEquals(NetState.MN3G, NetworkStateUtils.toNetState(17));
        assertEquals(NetState.MN4G, NetworkStateUtils.toNetState(19));
        assertEquals(NetState.MN4G, NetworkStateUtils.toNetState(20));
    }
}
