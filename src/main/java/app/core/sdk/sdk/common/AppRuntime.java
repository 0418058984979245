/*
 * Process-wide singleton that reads the Application from AppHolder on every call instead of
 * caching it. isInitialized reports whether that holder has an application yet.
 */
package app.core.sdk.sdk.common;

import android.content.Context;

import apphost.runtime.core.context.holder.AppHolder;

/** The SDK's view of the running application. */
public class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppHolder.getInstance().getApplication();
    }

    public boolean isInitialized() {
        return getContext() != null;
    }
}
