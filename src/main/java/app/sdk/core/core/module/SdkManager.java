/*
 * Singleton that weakly holds the activity the SDK draws on; getOrientation reads it afresh on
 * each call.
 */
package app.sdk.core.core.module;

import android.app.Activity;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/** The SDK's screen: the activity it shows on and that activity's orientation (0 portrait, 1 landscape). */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns its argument so a caller can set and use the activity in one expression.
     */
    public Activity setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        return activity;
    }

    /**
     * Anything but landscape, including an activity already collected, counts as portrait, 0.
     */
    public int getOrientation() {
        Activity a = activity.get();
        return a != null && a.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}
