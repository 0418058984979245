package ads.agent.base;

import android.app.Activity;

import ads.agent.base.base.core.ActivityTracker;

/** Gives the ad code the activity the game shows now. */
public class AdActivityProvider {

    public static Activity getActivity() {
        return ActivityTracker.instance().getActivity();
    }
}
