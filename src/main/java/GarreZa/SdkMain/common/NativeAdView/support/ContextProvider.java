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

public class ContextProvider {
    public static SharedPreferences calculateInSampleSize;

    public static String calculateInSampleSize(String src, String key) {
        return src + key;
    }

    public static void init(Context context) {
        if (calculateInSampleSize == null) {
            calculateInSampleSize = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 68), Context.MODE_PRIVATE);
        }
    }

    public static void saveBoolean(String src, String key, boolean value) {
        calculateInSampleSize.edit().putBoolean(calculateInSampleSize(src, key), value).commit();
    }

    public static boolean cacheBitmap(String src, String key, boolean defValue) {
        return calculateInSampleSize.getBoolean(calculateInSampleSize(src, key), defValue);
    }

    public static void saveString(String src, String key, String value) {
        calculateInSampleSize.edit().putString(calculateInSampleSize(src, key), value).commit();
    }

    public static String exitGameFallback(String src, String key, String defValue) {
        return calculateInSampleSize.getString(calculateInSampleSize(src, key), defValue);
    }

    public static void saveLong(String src, String key, long value) {
        calculateInSampleSize.edit().putLong(calculateInSampleSize(src, key), value).commit();
    }

    public static long classLookup(String src, String key, long defValue) {
        return calculateInSampleSize.getLong(calculateInSampleSize(src, key), defValue);
    }

    public static void saveInt(String src, String key, int value) {
        calculateInSampleSize.edit().putInt(calculateInSampleSize(src, key), value).commit();
    }

    public static int context(String src, String key, int defValue) {
        return calculateInSampleSize.getInt(calculateInSampleSize(src, key), defValue);
    }

    public static void putStringSet(String src, Set<String> set) {
        calculateInSampleSize.edit().putStringSet(src, set).apply();
    }

    public static Set<String> getStringSet(String src, Set<String> defValue) {
        return calculateInSampleSize.getStringSet(src, defValue);
    }

    public static <K, V> void putMap(String src, Map<K, V> map) {
        SharedPreferences.Editor edit = calculateInSampleSize.edit();
        try {
            edit.putString(src, new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit.apply();
    }

    public static HashMap<String, HashMap<String, String>> DecryptUtils(String src) {
        String string = calculateInSampleSize.getString(src, "");
        if (string.length() > 0) {
            HashMap<String, HashMap<String, String>> hashMap = new HashMap<>();
            try {
                JSONObject jSONObject = new JSONObject(string);
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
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

    public static boolean banners(String src, String key) {
        return calculateInSampleSize.contains(calculateInSampleSize(src, key));
    }
}
