package core.sdk.module.common.context;

import android.content.Context;

import apphost.runtime.core.context.holder.AppHolder;

/** Flags kept in named preference files. */
public class PrefsFlags {
    /** Stores the flag under key in the preference file. */
    public static void putFlag(String file, String key, boolean value) {
        AppHolder.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
