package GarreZa.SdkMain.core.NativeAdView.common;

import android.content.Context;

import apphost.runtime.core.context.holder.AppHolder;

/** Values kept in named preference files. */
public class PreferenceWriter {
    /** Stores the value under key in the preference file. */
    public static void putString(String file, String key, String value) {
        AppHolder.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
