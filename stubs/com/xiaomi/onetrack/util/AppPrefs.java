// Stand-in for the OneTrack SDK's stored app facts (account, package, extra), read from its preferences.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.context.AppContextHolder;

public class AppPrefs {
    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("onetrack_prefs", Context.MODE_PRIVATE);
    }

    public static String getAccount() {
        return prefs().getString("account", "");
    }

    public static String getPackage() {
        return prefs().getString("package", "");
    }

    public static String getExtra() {
        return prefs().getString("extra", "");
    }
}
