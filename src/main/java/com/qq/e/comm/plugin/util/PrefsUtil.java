/*
 * Wraps one SharedPreferences file, opened from the SDK's application context, with typed get and
 * put helpers.
 */
package com.qq.e.comm.plugin.util;

import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;

public class PrefsUtil {

    public static SharedPreferences getPrefs() {
        return AdSdkContext.getInstance().getAppContext()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 221), 0);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static void putStringPref(String key, String value) {
        // Each put takes a new editor and calls apply, which updates memory at once and writes to
        // disk asynchronously.
        getEditor().putString(key, value).apply();
    }

    public static void putIntPref(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public static void putLongPref(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public static String getStringPref(String key, String defValue) {
        // Getters return defValue for missing keys and throw ClassCastException if the key holds a
        // value of another type.
        return getPrefs().getString(key, defValue);
    }

    public static int getIntPref(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLongPref(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static boolean getBooleanPref(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }
}
