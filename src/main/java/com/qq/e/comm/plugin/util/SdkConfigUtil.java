/*
 * Converts dp to pixels and reads the screen width and height in pixels from the context's display
 * metrics.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen metrics of the ad plugin.
 */
public class SdkConfigUtil {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
