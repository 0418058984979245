package ads.agent.base.base.core;

import android.app.Activity;

import ads.agent.core.common.Singleton;
import app.sdk.core.core.bridge.SdkContext;

/** The activity the game shows now, as the SDK's lifecycle dispatch last saw it. */
public class ActivityTracker extends Singleton {

    public static ActivityTracker instance() {
        return (ActivityTracker) Singleton.getInstance(ActivityTracker.class);
    }

    public Activity getResumedActivity() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public Activity getActivity() {
        return SdkContext.getInstance().getActivity();
    }
}
