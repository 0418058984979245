package sdk.core.app.ui.util;

import android.app.Activity;

import app.sdk.core.core.bridge.SdkContext;

public final class CurrentActivityHelper {

    /** Makes the activity the SDK's current one. */
    public static void track(Activity activity) {
        SdkContext.getInstance().attachActivity(activity);
    }
}
