/*
 * Robolectric test of NativeAdBinder on a real activity. An ad parsed from JSON is set, and a view
 * is registered with a listener that logs its calls. The test checks that show waits for
 * visibility, that a click opens the ad's actionUrl and that destroy stops clicks from starting
 * anything.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ads.AppInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.NativeAd;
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

@RunWith(RobolectricTestRunner.class)
public class NativeBinderTest {
    final List<String> calls = new ArrayList<>();
    final NativeAd.NativeAdInteractionListener listener = new NativeAd.NativeAdInteractionListener() {
        public void onAdClick() { calls.add("click"); }
        public void onAdShow() { calls.add("show"); }
    };

    @Test
    public void boundViewReportsShowOnceVisibleAndOpensTheAdOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View adView = new View(activity);
        root.addView(adView, new FrameLayout.LayoutParams(200, 100));
        // Starts invisible, so registering alone must not report show.
        adView.setVisibility(View.INVISIBLE);
        // Fixed sizes give the ad view a nonzero on-screen area once it is visible.
        activity.setContentView(root, new ViewGroup.LayoutParams(400, 400));
        NativeAdBinder binder = new NativeAdBinder();
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":3,\"actionUrl\":\"other://open?id=3\"}", BaseAdInfo.class);
        binder.setAdInfo(ad);

        binder.registerAdView(adView, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", calls.toString());
        adView.setVisibility(View.VISIBLE);
        // Advances the paused main looper's clock by 500 ms, running delayed tasks due in that
        // span; show must be reported within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("[show]", calls.toString());

        adView.performClick();
        assertEquals("[show, click]", calls.toString());
        // The started activity's data is the actionUrl, so the click launched an intent for it.
        assertEquals(Uri.parse("other://open?id=3"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        binder.destroy();
        adView.performClick();
        // After destroy, the click starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
