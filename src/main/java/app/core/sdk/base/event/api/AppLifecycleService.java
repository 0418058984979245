/*
 * Contract for a module that receives the app's startup and activity lifecycle events:
 * preparation, app init, base-context attach, application creation, and activity creation, resume
 * and pause. Each event passes in the Application, Activity or Context involved.
 */
package app.core.sdk.base.event.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Lifecycle service of the app lifecycle module. */
public interface AppLifecycleService {
    void prepare();

    void onAppInit(Context context);

    void onAttachBaseContext(Application base, Context context);

    void onApplicationCreated(Application base);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
