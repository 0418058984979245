/*
 * Builds a JSON with the Android API level, the default locale such as en_US, and the default time
 * zone id such as Europe/Paris.
 */
package com.qq.e.comm.plugin.util;

import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The runtime environment sent with an ad request.
 */
public class EnvInfo {

    public static JSONObject get() throws JSONException {
        JSONObject env = new JSONObject();
        env.put("sdk_int", Build.VERSION.SDK_INT);
        env.put("locale", Locale.getDefault().toString());
        env.put("tz", TimeZone.getDefault().getID());
        return env;
    }
}
