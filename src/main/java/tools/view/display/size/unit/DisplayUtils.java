/*
 * Converts dp to whole pixels by screen density, rounding half up: 10 dp at density 2.75 gives 28.
 */
package tools.view.display.size.unit;

import android.content.Context;

public final class DisplayUtils {

    /** dp to px. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
