/*
 * Converts a pixel count to dp by dividing by the display density and rounding.
 */
package adsdk.core.core.core.core.util.core;

import android.content.Context;

public final class DimenUtils {

    /** Pixels to dp. */
    public static int convert(Context context, int px) {
        // The division is done in float before rounding; 301 px at density 2.0 gives 150.5, which
        // rounds to 151.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
