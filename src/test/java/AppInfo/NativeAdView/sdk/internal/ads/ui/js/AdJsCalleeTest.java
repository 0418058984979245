/*
 * Checks that AdJsCallee.downloadStart posts its ad to the shared AdEventBus singleton. The test
 * listener collects each posted ad into a list. tearDown removes the listener because the bus
 * outlives the test and would otherwise keep adding to this test's list.
 */
package AppInfo.NativeAdView.sdk.internal.ads.ui.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.sdk.internal.ads.event.AdEventBus;

@RunWith(RobolectricTestRunner.class)
public class AdJsCalleeTest {
    final List<BaseAdInfo> started = new ArrayList<>();
    final AdEventBus.Listener listener = started::add;

    @After
    public void tearDown() {
        AdEventBus.getInstance().removeListener(listener);
    }

    @Test
    public void pageDownloadStartReportsAStampedCopyOfTheAd() {
        AdEventBus.getInstance().addListener(listener);
        BaseAdInfo ad = new BaseAdInfo(12, "http://img/1.png");
        AdJsCallee callee = new AdJsCallee(RuntimeEnvironment.getApplication(),
                new WebView(RuntimeEnvironment.getApplication()), ad);
        long before = System.currentTimeMillis();

        callee.downloadStart("page");

        assertEquals(1, started.size());
        // The posted ad is a different object with the same id and a start time at or after
        // `before`, while the original keeps 0. So the callee stamps a copy and leaves the
        // caller's ad unchanged.
        assertNotSame(ad, started.get(0));
        assertEquals(12, started.get(0).getId());
        assertTrue(started.get(0).getDownloadStartTime() >= before);
        assertEquals(0, ad.getDownloadStartTime());

        // With a null view and a null ad the call still posts once, delivering null as the second
        // event instead of throwing.
        new AdJsCallee(RuntimeEnvironment.getApplication(), null, null).downloadStart("page");
        assertNull(started.get(1));
    }
}
