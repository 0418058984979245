/*
 * Checks that AutoFitTextView shrinks its text size to fit a fixed 200-pixel width while drawing,
 * and returns to the size set earlier when a shorter text follows. Native graphics mode gives real
 * text measurement, which the width fitting relies on.
 */
package app.sdk.core.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoFitTextViewTest {

    // a long text shrinks the font to the width; a shorter text set later gets the first size back
    @Test
    public void aShorterTextGetsTheSizeBackThatALongOneShrank() {
        AutoFitTextView view = new AutoFitTextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 12);
        // The view is exactly 200 px wide with its height left free, so only the width limits the
        // text.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        view.setText("a text that is much wider than the two hundred pixels of this view");
        // Fitting happens during draw, so the size is checked after each draw. The long text
        // brings it below 12 px.
        view.draw(canvas);
        assertTrue(view.getTextSize() < 12);
        view.setText("ok");
        view.draw(canvas);
        // "ok" fits at 12 px, so the size goes back to 12 within 0.01.
        assertEquals(12, view.getTextSize(), 0.01);
    }
}
