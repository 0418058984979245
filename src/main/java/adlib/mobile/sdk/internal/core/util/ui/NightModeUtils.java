/*
 * Reports night mode by masking uiMode's night bits and comparing them with yes, so an undefined
 * night mode counts as off.
 */
package adlib.mobile.sdk.internal.core.util.ui;

import android.content.Context;
import android.content.res.Configuration;

public final class NightModeUtils {

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
