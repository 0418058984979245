/*
 * Gives ad code the context held by the shared SdkContext bridge.
 */
package sdk.ad.core.internal.impl.util;

import android.content.Context;

import app.sdk.core.core.bridge.SdkContext;

public final class ContextHolder {

    public static Context getContext() {
        return SdkContext.getInstance().getContext();
    }
}
