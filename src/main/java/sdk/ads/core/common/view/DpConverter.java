/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel: 10 dp at density
 * 1.5 gives 15.5, which becomes 15.
 */
package sdk.ads.core.common.view;

import android.content.Context;

public final class DpConverter {

    /** dp to px. */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
