/*
 * Returns the Context held by the SdkContext singleton, looked up on every call.
 */
package sdk.core.core.core.core.util;

import android.content.Context;

import app.sdk.core.core.bridge.SdkContext;

public final class ContextProvider {

    public static Context getContext() {
        return SdkContext.getInstance().getContext();
    }
}
