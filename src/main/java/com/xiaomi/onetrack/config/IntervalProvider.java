/*
 * Static checks the upload path consults, all read through the context AppContextHolder holds: the
 * UploadSwitch flag, whether an active network is connected, and whether the system restricts
 * background data. It also gives the wait to use for each event type.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.http.UploadSwitch;

/**
 * Upload conditions (switch, connectivity, background-data restriction) and the delay per event type.
 */
public class IntervalProvider {
    public static final int INTERVAL_NORMAL = 60 * 1000;
    public static final int INTERVAL_REALTIME = 5 * 1000;

    public static boolean isEnabled() {
        return UploadSwitch.isEnabled();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isRestricted() {
        ConnectivityManager cm = connectivity();
        // The restrict-background status exists only from API 24, so older devices and a missing
        // context report no restriction.
        return cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** 0 normal events, 1 realtime, 2 debug. */
    public static int getInterval(int type) {
        // Type 0 waits 60000 ms. Every other value, including 1, 2 and unknown types, waits 5000
        // ms.
        return type == 0 ? INTERVAL_NORMAL : INTERVAL_REALTIME;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = connectivity();
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static ConnectivityManager connectivity() {
        // With a null context both network checks answer false.
        Context context = AppContextHolder.getAppContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
