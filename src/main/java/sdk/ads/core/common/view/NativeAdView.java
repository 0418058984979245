package sdk.ads.core.common.view;

import android.content.Context;

public final class NativeAdView {

    /** dp to px. */
    public static int calculateInSampleSize(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
