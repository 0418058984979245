/*
 * Checks that FeedVideoPresenter ties its FeedVideoView to the host activity. The view is shown
 * and reported once, pauses and resumes with the activity, is removed with a closed report on
 * closeAd, and after a second show follows the activity again. The listener records only show,
 * click, closed and render failures, so calls holds just the milestones the test asserts. The
 * video start, pause and resume callbacks are left empty, and the view's paused flag is checked
 * instead.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsdk.core.common.base.internal.utils.SdkRuntime;
import adsdk.core.core.core.core.feed.video.FeedVideoPresenter;

@RunWith(RobolectricTestRunner.class)
public class FeedVideoPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final FeedAd.FeedInteractionListener listener = new FeedAd.FeedInteractionListener() {
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onRenderFail(int code, String msg) { calls.add("fail " + code); }
        public void onVideoStart() { }
        public void onVideoPause() { }
        public void onVideoResume() { }
    };

    /** Robolectric leaves the window of a started activity hidden; as the display would, show it. */
    static void showWindow(View view) {
        try {
            // mAttachInfo is set only once the view is attached to a window, so this must run
            // after setContentView or info is null.
            java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(view);
            java.lang.reflect.Field visibility = info.getClass().getDeclaredField("mWindowVisibility");
            visibility.setAccessible(true);
            visibility.setInt(info, View.VISIBLE);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes a test failure rather than being skipped.
            throw new AssertionError(e);
        }
    }

    @Test
    public void videoFollowsTheActivityAndClosesAndShowsAgain() {
        SdkRuntime.appContext = null; // an earlier test's application; this one's start (still queued) starts it anew
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity), new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(container);
        showWindow(container);
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"videoAd\":true,\"upId\":\"u\"}", BaseAdInfo.class);

        FeedVideoPresenter presenter = new FeedVideoPresenter();
        // The test supplies the video view itself so it can read its paused flag afterwards.
        presenter.videoView = new FeedVideoView(activity, null);
        presenter.show(activity, container, ad, listener);
        // A second of looper time lets the presenter's posted and delayed work run before checking
        // that show was reported exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("show"), calls);

        controller.pause();
        assertTrue(presenter.videoView.paused);
        controller.resume();
        assertFalse(presenter.videoView.paused);

        FeedVideoPresenter.closeAd(presenter);
        assertEquals(List.of("show", "closed"), calls);
        // No children remain, so closeAd cleared the container, including the placeholder view
        // added before show.
        assertEquals(0, container.getChildCount());
        controller.pause();
        controller.resume();

        // shown again, it follows the activity again
        presenter.show(activity, container, ad, listener);
        // No looper idling is needed: pausing right after the second show already reaches the
        // video view.
        controller.pause();
        assertTrue(presenter.videoView.paused);
    }
}
