// Stand-in for the OneTrack SDK's device facts: OS and model from Build; no device ids are read here.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class DeviceUtil {
    public static String getRecommendId(Context context) {
        return "";
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getRegionCode() {
        return Locale.getDefault().getCountry();
    }
}
