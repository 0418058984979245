/*
 * Shared store of one context and a weakly held top activity. GameManager writes it, and
 * setTopActivity also refreshes the stored context.
 */
package app.lifecycle.core.runtime.base;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** The application context and the activity on top, as the lifecycle services report them. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private Context context;
    /**
     * Weak, so a finished activity can be collected; getTopActivity then returns null, as it does
     * before any activity is set.
     */
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        // Prefers the application context and falls back to the given one when that is null. A
        // null argument throws NullPointerException.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
        setContext(activity);
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }
}
