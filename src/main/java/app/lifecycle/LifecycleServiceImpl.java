/*
 * Forwards each app and activity lifecycle callback of AppLifecycleService to the
 * AppLifecycleModule singleton. Every method fetches it through getInstance, so all callbacks
 * reach one module instance.
 */
package app.lifecycle;

import android.content.Context;
import com.razerdp.annotations.modules.ServiceImpl;

import app.core.sdk.base.event.api.AppLifecycleService;

@ServiceImpl
public class LifecycleServiceImpl implements AppLifecycleService {

    @Override
    public void prepare() {
        // Only makes sure the singleton is created.
        AppLifecycleModule.getInstance();
    }

    @Override
    public void onAppInit(Context context) {
        AppLifecycleModule.getInstance().init();
    }

    @Override
    public void onAttachBaseContext(android.app.Application base, Context context) {
        // The module receives the Application object, and the second Context argument is not
        // passed on.
        AppLifecycleModule.getInstance().applicationAttachBaseContext(base);
    }

    @Override public void onApplicationCreated(android.app.Application base) {
        AppLifecycleModule.getInstance().applicationOnCreate(base);
    }

    @Override public void onActivityCreated(android.app.Activity activity) {
        AppLifecycleModule.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(android.app.Activity activity) {
        // Resume and pause are forwarded as separate calls, so the module sees each transition of
        // an activity on its own.
        AppLifecycleModule.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(android.app.Activity activity) {
        AppLifecycleModule.getInstance().activityOnPause(activity);
    }
}
