package com.qq.e.comm.plugin.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tells whether an ad-config JSON carries its own list of values.
 */
public class AdJsonUtil {

    public static final String VALUES_KEY = "values";

    public static boolean matches(JSONObject object) {
        if (object == null) {
            return false;
        }
        JSONArray values = object.optJSONArray(VALUES_KEY);
        return values != null && values.length() > 0;
    }
}
