/*
 * Single shared instance that returns the application by casting the context SdkContext holds; the
 * cast throws if that context is not an Application.
 */
package ad.common.core.app.internal;

import android.app.Application;

import app.sdk.core.core.bridge.SdkContext;

/** The mediation layer's view of the running application. */
public final class MiCommonHolder {
    private static final MiCommonHolder INSTANCE = new MiCommonHolder();

    public static MiCommonHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return (Application) SdkContext.getInstance().getContext();
    }
}
