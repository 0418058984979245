/*
 * Gives callers the Context held by SdkRuntime without passing one through constructors.
 */
package adsdk.internal.internal.internal.internal.utils;

import android.content.Context;

import adsdk.core.common.base.internal.utils.SdkRuntime;

public final class ContextProvider {

    public static Context getContext() {
        return SdkRuntime.getContext();
    }
}
