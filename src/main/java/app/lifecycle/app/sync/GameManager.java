/*
 * Records lifecycle events in ActivityTracker. Application hooks store the application context.
 * Activity create, resume and result hooks store the activity as the top one, along with its
 * application context. Pause and new-intent hooks do nothing, so the top activity stays the last
 * one created, resumed or returning a result.
 */
package app.lifecycle.app.sync;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.lifecycle.core.runtime.base.ActivityTracker;

/** The game's lifecycle module: keeps the application context and the activity on top for the other modules. */
public class GameManager {
    private static final GameManager INSTANCE = new GameManager();

    public static GameManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        ActivityTracker.getInstance().setContext(context);
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // Stores the application rather than base, and ActivityTracker reduces it to its
        // application context.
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

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityTracker.getInstance().setTopActivity(activity);
    }

    public void activityOnNewIntent(Intent intent) {
    }
}
