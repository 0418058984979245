package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import adlib.core.base.main.common.banner.view.template.BannerView;
import adlib.core.base.main.common.widget.CertificationView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.internal.core.base.common.banner.template.AppHolder;
import adsdk.internal.core.base.common.event.AdEventTracker;

@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdDismiss() { calls.add("dismiss"); }
        public void onRenderSuccess() { calls.add("rendered"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
    };

    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerRendersShowsOnScreenAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(-1, 200));
        FeedVideoPresenterTest.showWindow(container);
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"upId\":\"u\"}", BaseAdInfo.class);
        AppHolder presenter = new AppHolder(activity, new AdEventTracker<BaseAdInfo>(activity, "banner"));

        presenter.load(activity, ad, container, 3f, listener);
        idleFor(1000);
        assertEquals(List.of("rendered", "show"), calls);
        BannerView banner = (BannerView) container.getChildAt(0);
        assertTrue(container.getChildAt(1) instanceof CertificationView);
        // the scale is clamped to 1
        assertEquals(1f, banner.getBannerRoot().getScaleX(), 0f);

        // a refresh slides a new banner in over the old one
        presenter.renderBanner(ad);
        idleFor(1000);
        assertTrue(container.getChildAt(0) != banner);
        assertEquals("rendered", calls.get(2));

        BannerView current = (BannerView) container.getChildAt(0);
        ((android.view.ViewGroup) current.getBannerRoot()).getChildAt(1).performClick();
        assertTrue(calls.contains("dismiss"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void missingAdFailsToRender() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppHolder(activity, new AdEventTracker<BaseAdInfo>(activity, "banner")).load(activity, null, new FrameLayout(activity), 1f, listener);
        assertEquals(List.of("fail 2001"), calls);
    }
}
