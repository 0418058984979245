package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import app.analytics.events.UsageTimer;

/** The app lifecycle module: measures the play time while a game activity is in front. */
public class AdListener {
    private static final AdListener INSTANCE = new AdListener();
    private final UsageTimer playTime = new UsageTimer();

    public static AdListener getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void activityOnCreate(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        playTime.resume();
    }

    public void activityOnPause(Activity activity) {
        playTime.pause();
    }
}
