/*
 * Process-wide holder for the application context and the current activity; the activity is held
 * weakly so a destroyed one can be collected, and attachActivity also refreshes the context from
 * it.
 */
package app.sdk.core.core.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void attachContext(Context context) {
        // Keeps the application context, not the passed object, so a stored activity does not pin
        // its screen; a null argument throws NullPointerException.
        this.context = context.getApplicationContext();
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        attachContext(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public Context getContext() {
        return context;
    }

    /** The class name of the launcher activity, or "" when none is known. */
    public String getEntryActivityName() {
        // Asks the package manager for this package's launch intent; no context, no launch intent,
        // or no component all give "".
        Intent launch = context == null ? null : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
    }
}
