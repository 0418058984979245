/*
 * Checks two overlay pieces against a real Robolectric activity window. WindowToast adds a view to
 * a window manager and removes it after its duration. AdShowTracker reports an ad as shown once
 * its view has stayed visible long enough. Both are timed by the paused main looper, which the
 * test advances with idle and idleFor, so the timings are exact and no real waiting happens.
 */
package sdk.ad.core.internal.impl.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"sdk.ad.core.internal.impl"}) // the tracker's clock follows the test's looper clock
public class OverlayTest {

    @Test
    public void windowToastShowsOverTheActivityThenHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView toast = new TextView(activity);
        toast.setText("+10");

        // 1500 is the display time in ms: the toast is attached after the first idle and gone
        // after idling 1600 ms, just past that time.
        WindowToast overlay = WindowToast.create(toast, 1500);
        // the window service's name is hidden (decrypt): hand in the activity's window manager as it would find it
        overlay.windowManager = activity.getWindowManager();
        overlay.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Having both a parent and a window token shows the view was really added to a window, not
        // only created.
        assertNotNull(toast.getParent());
        assertNotNull(toast.getWindowToken());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertNull(toast.getParent());
    }

    /** Counts the tracker's reports for a 200x100 view in a shown activity window. */
    private static int showsAfter(int visibility, long millis) {
        // Each call builds a new activity and view, so counts from one call never carry over to
        // the next.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        ad.setVisibility(visibility);
        root.addView(ad, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        // the window manager's "app visible" signal, which Robolectric does not send by itself
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "handleAppVisibility",
                ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();

        final int[] shows = {0};
        Handler handler = new Handler(Looper.getMainLooper());
        // The tracker runs on the main looper, and idleFor runs only work that falls due within
        // millis, so the count covers just that span of looper time.
        handler.post(new AdShowTracker(handler, ad, () -> shows[0]++));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shows[0];
    }

    @Test
    public void adShowFiresOnceAfterTheViewStaysHalfVisible() {
        // 500 ms gives no report, 1500 ms gives one and 5000 ms still gives one, so the report
        // fires once somewhere after 500 ms and is not repeated.
        assertEquals(0, showsAfter(View.VISIBLE, 500));
        assertEquals(1, showsAfter(View.VISIBLE, 1500));
        assertEquals(1, showsAfter(View.VISIBLE, 5000));
    }

    @Test
    public void aHiddenViewNeverCounts() {
        // A GONE view is never shown, so even after 5000 ms the count stays 0.
        assertEquals(0, showsAfter(View.GONE, 5000));
    }
}
