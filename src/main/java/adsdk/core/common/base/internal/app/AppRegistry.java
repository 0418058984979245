/*
 * Holds the SDK's Application in a static field; getApplication returns null until register runs,
 * and both methods lock on the class.
 */
package adsdk.core.common.base.internal.app;

import android.app.Application;

/** The application the SDK runs in. */
public final class AppRegistry {
    private static Application application;

    public static synchronized void register(Application app) {
        application = app;
    }

    public static synchronized Application getApplication() {
        return application;
    }
}
