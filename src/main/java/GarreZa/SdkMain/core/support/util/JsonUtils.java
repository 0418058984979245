/*
 * Reads an int or a string from a JSONObject. It returns the default when the key is absent or its
 * value cannot be converted, and prints the conversion error instead of throwing.
 */
package GarreZa.SdkMain.core.support.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static int optInt(JSONObject json, String key, int defaultValue) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static String optString(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }
}
