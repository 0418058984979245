package app.core.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import apphost.runtime.core.context.holder.AppHolder;

/** The SDK's key-value store in the application's preferences; the stores of the other SDK packages are this one. */
public class PrefsStore {
    private static SharedPreferences prefs() {
        return AppHolder.getInstance().getApplication().getSharedPreferences("sdk_prefs", Context.MODE_PRIVATE);
    }

    public static MMKV getMMKV() {
        MMKV.initialize(AppHolder.getInstance().getApplication());
        return MMKV.defaultMMKV();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
