package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import app.lifecycle.core.runtime.base.ActivityTracker;

/** The app lifecycle module: keeps the application context and the activity on top for the lifecycle dialogs. */
public class AdListener {
    private static final AdListener INSTANCE = new AdListener();

    public static AdListener getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationAttachBaseContext(Application application) {
        ActivityTracker.getInstance().setContext(application);
    }

    public void applicationOnCreate(Application application) {
        ActivityTracker.getInstance().setContext(application);
    }

    public void activityOnCreate(Activity activity) {
        ActivityTracker.getInstance().setTopActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        ActivityTracker.getInstance().setTopActivity(activity);
    }

    public void activityOnPause(Activity activity) {
    }
}
