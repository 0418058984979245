/*
 * Drives BannerPresenter under Robolectric and records each BannerInteractionListener callback as
 * a string in calls, so a test can compare the whole sequence. Because the main looper is paused,
 * the first test advances it 100 ms after the load and again after the refresh to run posted work.
 * The second test passes no ad and checks the failure without idling.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.internal.core.base.common.banner.template.BannerPresenter;
import adsdk.internal.core.base.common.event.AdEventTracker;

@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {
    /**
     * Filled in callback order; a render failure is stored with its code, such as fail 3000.
     */
    private final List<String> calls = new ArrayList<>();
    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdDismiss() { calls.add("dismiss"); }
        public void onRenderSuccess() { calls.add("rendered"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
    };

    /**
     * Moves the main looper clock forward by ms and runs every task that falls due, delayed posts
     * included.
     */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // The presenter renders through AdBannerView, which inflates its template type's layout, then stops at the
    // logo view (a hidden id names it, so Glide gets none): the first ad and the refresh each fail to render.
    @Test
    public void bannerRendersThroughTheAdViewAndStopsAtItsLogoView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        BannerPresenter presenter = new BannerPresenter(activity, new AdEventTracker<BaseAdInfo>(activity, "banner"));

        presenter.load(activity, GsonHolder.b().fromJson("{\"upId\":\"u\",\"templateType\":\"bannerB1\"}", BaseAdInfo.class), container, 1f, listener);
        idleFor(100);
        presenter.renderBanner(GsonHolder.b().fromJson("{\"upId\":\"u\",\"templateType\":\"bannerA1\"}", BaseAdInfo.class));
        idleFor(100);

        assertEquals(List.of("fail 3000", "fail 3000"), calls);
        // The presenter keeps one child in currentBanner, while the container handed to load gets
        // none.
        assertEquals(1, presenter.currentBanner.getChildCount());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void missingAdFailsToRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BannerPresenter(activity, new AdEventTracker<BaseAdInfo>(activity, "banner")).load(activity, null, new FrameLayout(activity), 1f, listener);
        // No looper is idled before this check, so the missing ad is reported with code 2001
        // during load itself.
        assertEquals(List.of("fail 2001"), calls);
    }
}
