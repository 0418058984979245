/*
 * Keeps a process-wide singleton that listens to the application's activity lifecycle and
 * remembers the activity most recently created or resumed. getActivity returns that activity, or
 * null. init must run before anything is tracked; it registers only when ContextProvider returns
 * an Application different from the stored one. Destroying the tracked activity clears the
 * reference. Holding it weakly lets a collected activity read as null.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;

/** Follows the application's activities: the one in front is the one popups show over. */
public class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final TopActivityTracker instance = new TopActivityTracker();
    public Application application;
    public WeakReference<Activity> current = new WeakReference<>(null);

    public static TopActivityTracker getInstance() {
        return instance;
    }

    public void init() {
        // The cast requires ContextProvider.getContext to return the Application itself, otherwise
        // it throws ClassCastException.
        Application app = (Application) ContextProvider.getContext();
        // Comparing against the stored application keeps repeated init calls from registering this
        // listener twice.
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Creation and resumption both overwrite the reference, so the latest of either event
        // wins: if A resumes and then B is created, B is returned even before it resumes.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the tracked one, so
        // destroying a background activity leaves the current one in place.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
