/*
 * Forwards application and activity lifecycle calls from one shared instance to GameManager's
 * matching methods. init does nothing, and the pause call reaches GameManager but changes nothing
 * there.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import app.lifecycle.app.sync.GameManager;

/** The app lifecycle module: the game's lifecycle module under the names LifecycleServiceImpl calls. */
public class AppLifecycleModule {
    private static final AppLifecycleModule INSTANCE = new AppLifecycleModule();

    public static AppLifecycleModule getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationAttachBaseContext(Application application) {
        // This entry gets no separate base context, so the application fills both parameters.
        GameManager.getInstance().applicationAttachBaseContext(application, application);
    }

    public void applicationOnCreate(Application application) {
        GameManager.getInstance().applicationOnCreate(application);
    }

    /**
     * Through GameManager, each created or resumed activity becomes ActivityTracker's top
     * activity.
     */
    public void activityOnCreate(Activity activity) {
        GameManager.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        GameManager.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        GameManager.getInstance().activityOnPause(activity);
    }
}
