/*
 * Context and unit helpers; dp2px rounds to the nearest pixel, so 6 dp at density 2.75 gives 16.5
 * + 0.5 = 17.
 */
package adsdk.core.common.base.internal.utils.device;

import android.content.Context;

public final class DeviceUtils {

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
