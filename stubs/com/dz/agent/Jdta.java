// Stand-in for the agent SDK's lifecycle tracker (an analytics service): it only writes each call to the debug log.
package com.dz.agent;

import android.app.Activity;
import android.util.Log;

public class Jdta {
    private static final Jdta INSTANCE = new Jdta();

    public static Jdta getInstance() {
        return INSTANCE;
    }

    public void init() {
        Log.d("Jdta", "init");
    }

    public void activityOnCreate(Activity activity) {
        Log.d("Jdta", "activityOnCreate " + activity.getClass().getSimpleName());
    }

    public void activityOnResume(Activity activity) {
        Log.d("Jdta", "activityOnResume " + activity.getClass().getSimpleName());
    }

    public void activityOnPause(Activity activity) {
        Log.d("Jdta", "activityOnPause " + activity.getClass().getSimpleName());
    }
}
