package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Reads the target app (the app an ad promotes) from an ad JSON.
 */
public class TargetAppUtil {

    public static final String TARGET_APP_KEY = "target_app";
    public static final String PACKAGE_KEY = "pkg_name";

    public static boolean hasTargetApp(JSONObject adInfo) {
        return !TextUtils.isEmpty(getTargetPackage(adInfo));
    }

    public static String getTargetPackage(JSONObject adInfo) {
        if (adInfo == null) {
            return null;
        }
        JSONObject app = adInfo.optJSONObject(TARGET_APP_KEY);
        return app == null ? null : app.optString(PACKAGE_KEY, null);
    }
}
