/*
 * Stores values in one private SharedPreferences file held in a static field. init must run before
 * any other method, because every read and write goes through prefs and would throw while it is
 * null. Scalar values sit under the concatenation of src and key and are written with commit,
 * which blocks until saved. String sets and maps sit under src alone and are written with apply. A
 * map is stored as a JSON object string and read back as nested string maps.
 */
package GarreZa.SdkMain.common.NativeAdView.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtils {
    public static SharedPreferences prefs;

    public static String buildKey(String src, String key) {
        // Plain concatenation: ("ad", "_id") gives "ad_id", and ("a", "bc") and ("ab", "c") share
        // the key "abc".
        return src + key;
    }

    public static void init(Context context) {
        // Later calls keep the first file opened, whatever context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 68), Context.MODE_PRIVATE);
        }
    }

    public static void saveBoolean(String src, String key, boolean value) {
        prefs.edit().putBoolean(buildKey(src, key), value).commit();
    }

    public static boolean getBoolean(String src, String key, boolean defValue) {
        return prefs.getBoolean(buildKey(src, key), defValue);
    }

    public static void saveString(String src, String key, String value) {
        prefs.edit().putString(buildKey(src, key), value).commit();
    }

    public static String getString(String src, String key, String defValue) {
        return prefs.getString(buildKey(src, key), defValue);
    }

    public static void saveLong(String src, String key, long value) {
        prefs.edit().putLong(buildKey(src, key), value).commit();
    }

    public static long getLong(String src, String key, long defValue) {
        return prefs.getLong(buildKey(src, key), defValue);
    }

    public static void saveInt(String src, String key, int value) {
        prefs.edit().putInt(buildKey(src, key), value).commit();
    }

    public static int getInt(String src, String key, int defValue) {
        return prefs.getInt(buildKey(src, key), defValue);
    }

    public static void putStringSet(String src, Set<String> set) {
        prefs.edit().putStringSet(src, set).apply();
    }

    public static Set<String> getStringSet(String src, Set<String> defValue) {
        return prefs.getStringSet(src, defValue);
    }

    public static <K, V> void putMap(String src, Map<K, V> map) {
        SharedPreferences.Editor edit = prefs.edit();
        try {
            // If building the JSON fails, the error is printed and the editor is still applied, so
            // nothing new is written.
            edit.putString(src, new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit.apply();
    }

    public static HashMap<String, HashMap<String, String>> getMap(String src) {
        String string = prefs.getString(src, "");
        // A missing or empty entry returns null, not an empty map.
        if (string.length() > 0) {
            HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();
            try {
                JSONObject jSONObject = new JSONObject(string);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // Each value must be a JSON object string, and one that is not becomes an
                    // empty inner map. An outer parse error returns the map built so far.
                    hashMap.put(next, parseMap(jSONObject.getString(next)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return hashMap;
        }
        return null;
    }

    public static HashMap<String, String> parseMap(String json) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            JSONObject jSONObject = new JSONObject(json);
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jSONObject.getString(next));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    public static boolean contains(String src, String key) {
        return prefs.contains(buildKey(src, key));
    }
}
