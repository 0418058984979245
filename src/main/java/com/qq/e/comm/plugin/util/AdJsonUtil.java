package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tells whether an ad-config JSON carries its own list of values (under the key {@link AdConfigUtil#parseAdConfig}
 * reads them from).
 */
public class AdJsonUtil {

    public static boolean matches(JSONObject object) {
        if (object == null) {
            return false;
        }
        JSONArray values = object.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 195));
        return values != null && values.length() > 0;
    }
}
