package app.core.sdk.common.util;

import android.content.Context;

import apphost.runtime.core.context.holder.AppHolder;

/** Values kept in named preference files. */
public class FilePrefs {
    /** The value under key in the preference file, def when there is none. */
    public static String getString(String file, String key, String def) {
        return AppHolder.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }
}
