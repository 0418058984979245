/*
 * Callbacks an implementation receives: setup with a context, a warm-up step, and activity create,
 * resume and pause events.
 */
package app.tracking.service.modules.sdk.agent;

import android.app.Activity;
import android.content.Context;

/** Lifecycle service of the agent tracking module. */
public interface LifecycleTrackerService {
    void init(Context context);

    void warmUp();

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
