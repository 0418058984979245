/*
 * Declares the tracking module's lifecycle hooks: setup with a Context, the Application's
 * attachBaseContext and onCreate, and per-Activity create, resume, pause and destroy callbacks.
 */
package app.analytics.core.tracking.service.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Lifecycle service of the analytics tracking module. */
public interface TrackingService {
    void init(Context context);

    void onApplicationCreate(Application application);

    void attachBaseContext(Application application, Context context);

    void ensureInstance();

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}
