// Stand-in for the OneTrack SDK's system facts, read from Build, Locale and the telephony/connectivity services.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.util.Locale;

public class SystemInfoUtil {
    public static boolean hasSystemRegion() {
        return false;
    }

    public static boolean isSystemInternational() {
        return false;
    }

    public static boolean getIntlFlag() {
        return false;
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getCarrier() {
        Context context = AppContextHolder.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getNetworkType() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || info.getTypeName() == null ? "NONE" : info.getTypeName();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }
}
