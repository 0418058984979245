package sdk.ads.core.module.listener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import app.sdk.core.core.bridge.SdkContext;

/** The ad module's view of the game's screen. */
public class ScreenOrientationHelper {
    private static final ScreenOrientationHelper INSTANCE = new ScreenOrientationHelper();

    public static ScreenOrientationHelper getInstance() {
        return INSTANCE;
    }

    /** The orientation the game runs in, as an ActivityInfo.SCREEN_ORIENTATION_* value. */
    public int getScreenOrientation() {
        Context context = SdkContext.getInstance().getContext();
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
