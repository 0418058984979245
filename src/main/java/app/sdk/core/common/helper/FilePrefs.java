/*
 * Reads and writes booleans and ints in private SharedPreferences files named by the caller. Every
 * call goes through the Application from AppHolder, so no Activity is needed. Writes use apply, so
 * values are visible in memory at once and reach disk later.
 */
package app.sdk.core.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import apphost.runtime.core.context.holder.AppHolder;

/** Values kept in named preference files. */
public class FilePrefs {
    private static SharedPreferences prefs(String file) {
        // The file is looked up on each call, so repeated reads share the platform's cached
        // instance for that name.
        return AppHolder.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return prefs(file).getBoolean(key, def);
    }

    public static void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String file, String key, int def) {
        return prefs(file).getInt(key, def);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
