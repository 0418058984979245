/*
 * Kinds of network, plus one process-wide upload switch shared by all constants. The switch stays
 * false until setEnabled(true) is called.
 */
package com.xiaomi.onetrack.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether uploads may use the network, and the kind of network they would use.
 */
public enum UploadSwitch {
    NONE,
    WIFI,
    MOBILE,
    ETHERNET,
    OTHER;

    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static UploadSwitch fromContext(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null context, a missing service, no active network or a network that is not connected
        // all map to NONE. Connected types other than Wi-Fi, mobile and Ethernet map to OTHER.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return OTHER;
        }
    }
}
