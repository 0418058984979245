/*
 * Robolectric tests of CircleTimerView as a countdown that shows the remaining whole seconds as
 * text and calls a listener when it starts and when it finishes, plus a pixel comparison of two
 * drawn views. Each test builds a fresh activity and view, sets a length in milliseconds, starts
 * the count, then moves time by idling the paused main looper for a set duration. Assertions
 * between idles show which ticks and callbacks have run by then.
 */
package com.ixletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fy.cjyxlm.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircleTimerViewTest {

    /**
     * Records which listener callbacks have fired, so assertions can check them after the looper
     * has been idled.
     */
    static class Events implements CircleTimerView.CountdownListener {
        boolean started;
        boolean finished;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onTimerFinish() {
            finished = true;
        }
    }

    /**
     * A set-up activity supplies the context; the view is never attached to its window.
     */
    private CircleTimerView view() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new CircleTimerView(activity);
    }

    @Test
    public void countsDownToFinish() {
        CircleTimerView view = view();
        Events events = new Events();
        view.setCountDownTimerListener(events);
        view.setTimeLength(3000);
        // Before any start the text already shows the full length in seconds: 3000 ms reads "3".
        assertEquals("3", CircleTimerView.getText(view));

        // onStart is checked with no idling in between, so it must fire inside startCountDown
        // itself.
        view.startCountDown(0);
        assertTrue(events.started);
        // After 1500 of 3000 ms, 1500 ms remain and the text reads "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("1", CircleTimerView.getText(view));
        assertFalse(events.finished);
        // 1500 + 1600 = 3100 ms have passed, beyond the 3000 ms length, so the finish callback
        // must have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(events.finished);
    }

    @Test
    public void resumingShowsTheRemainingSecondsAndFinishesOnTime() {
        CircleTimerView view = view();
        Events events = new Events();
        view.setCountDownTimerListener(events);
        view.setTimeLength(5000);

        // The argument is time already spent: 5000 - 1000 leaves 4000 ms, shown as "4". Finishing
        // must then come after about 4000 more ms: not at 3900, but by 4100.
        view.startCountDown(1000);
        assertEquals("4", CircleTimerView.getText(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertFalse(events.finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(events.finished);
    }

    /**
     * Measures and lays out the view at exactly 200 x 200 and draws it into a bitmap of that size,
     * so two views can be compared pixel for pixel with sameAs.
     */
    private static Bitmap drawn(CircleTimerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * NATIVE graphics mode makes Robolectric render real pixels, which the sameAs comparison
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aChangedTextIsDrawnWithoutTheStartText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only this view gets the o7p attribute, set to "skip"; both views then get end text "3",
        // and equal bitmaps show that the attribute's text is no longer drawn.
        CircleTimerView started = new CircleTimerView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.o7p, "skip").build());
        started.setEndText("3");
        CircleTimerView plain = new CircleTimerView(activity);
        plain.setEndText("3");
        assertTrue(drawn(plain).sameAs(drawn(started)));
    }
}
