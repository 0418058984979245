/*
 * Forwards each LifecycleTrackerService call to the Jdta object returned by getInstance: init runs
 * its setup, while activity create, resume and pause pass the same Activity through unchanged.
 */
package app.tracking.lifecycle;

import android.app.Activity;
import android.content.Context;
import com.dz.agent.Jdta;
import com.razerdp.annotations.modules.ServiceImpl;

import app.tracking.service.modules.sdk.agent.LifecycleTrackerService;

@ServiceImpl
public class LifecycleTrackerImpl implements LifecycleTrackerService {
    @Override
    public void init(Context context) {
        Jdta.getInstance().init();
    }

    /**
     * Only fetches the Jdta instance and discards it, without running init.
     */
    @Override
    public void warmUp() {
        Jdta.getInstance();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        Jdta.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        Jdta.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        Jdta.getInstance().activityOnPause(activity);
    }
}
