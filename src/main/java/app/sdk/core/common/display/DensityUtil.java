/*
 * Converts dp to pixels by multiplying by display density and rounding: 10 dp at density 2.75
 * gives 28.
 */
package app.sdk.core.common.display;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
