/*
 * A thin wrapper over one private SharedPreferences file named by the constructor argument. Each
 * put opens an editor, writes one key and applies it, and each get returns the stored value or the
 * given default. Construction needs ContextProvider.getContext() to return a usable Context.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(String storeId) {
        // MODE_PRIVATE limits the file to the calling app.
        this.prefs = ContextProvider.getContext()
                .getSharedPreferences(storeId, Context.MODE_PRIVATE);
    }

    public void clear() {
        Editor editor = prefs.edit();
        editor.clear();
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure. A read right after the call already sees the change.
        editor.apply();
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public long getLong(String key, long defaultVaue) {
        return prefs.getLong(key, defaultVaue);
    }

    public void putLong(String key, long val) {
        Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    public void putString(String key, String val) {
        Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public String getString(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void putInt(String key, int val) {
        Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

}
