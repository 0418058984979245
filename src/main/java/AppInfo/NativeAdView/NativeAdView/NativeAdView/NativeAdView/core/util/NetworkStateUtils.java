/*
 * Classifies the active connection and reads local network identifiers. getNetworkType reduces the
 * connection to an int, toNetState maps that int to a NetState, and getNetState chains the two;
 * isWifi, isConnected, isAllowed and getNetStateName each build on getNetState. The address and
 * subscriber lookups catch their own exceptions.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkStateUtils {
    // Returns -1 for an unmetered (Wi-Fi) connection, 0 when offline, else the telephony network type
    public static int getNetworkType(Context context) {
        int i = 0;
        try {
            // If any call here throws, the catch returns 0, the same as offline.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 234));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // From API 16 any unmetered network counts as -1, not only Wi-Fi; older versions test
            // only for TYPE_WIFI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (!connectivityManager.isActiveNetworkMetered()) {
                    i = -1;
                }
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                i = -1;
            }
            // A metered connection, Wi-Fi included, yields the telephony type instead, for example
            // 13 on LTE, which may be 0 when unknown.
            return i == -1 ? i : ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 44))).getNetworkType();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns false when offline or for any state without a branch; otherwise the matching
     * AdNetType check decides on i.
     */
    public static boolean isAllowed(Context context, int i) {
        NetState netState = getNetState(context);
        if (netState == NetState.NONE) {
            return false;
        }
        if (netState == NetState.WIFI) {
            return AdNetType.isWifiAllowed(i);
        }
        if (netState == NetState.MN2G) {
            return AdNetType.is2GAllowed(i);
        }
        if (netState == NetState.MN3G) {
            return AdNetType.is3GAllowed(i);
        }
        if (netState == NetState.MN4G) {
            return AdNetType.is4GAllowed(i);
        }
        return false;
    }

    /**
     * Maps the -1 marker to WIFI and telephony network-type codes to a generation, for example 13
     * to MN4G and 3 to MN3G; 0 and any unlisted code give NONE.
     */
    public static NetState toNetState(int i) {
        switch (i) {
            case -1:
                return NetState.WIFI;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return NetState.MN2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return NetState.MN3G;
            case 13:
            case 18:
            case 19:
            case 20:
                return NetState.MN4G;
            default:
                return NetState.NONE;
        }
    }

    public static boolean isWifi(Context context) {
        return NetState.WIFI.equals(getNetState(context));
    }

    public static boolean isConnected(Context context) {
        return getNetState(context) != NetState.NONE;
    }

    /**
     * Queries the system on each call; no result is cached.
     */
    public static NetState getNetState(Context context) {
        return toNetState(getNetworkType(context));
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback IPv4 address as text; returns null when none exists or any step throws.
     */
    public static String getLocalIp() {
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                Iterator it2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses()).iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Base64 flag 2 (NO_WRAP) keeps the output on one line; returns null when no address is found
     * and an empty string if encoding throws.
     */
    public static String getEncodedLocalIp() {
        String localIp = getLocalIp();
        if (TextUtils.isEmpty(localIp)) {
            return null;
        }
        try {
            return Base64.encodeToString(localIp.getBytes(), 2);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the first five characters of the subscriber ID; returns null when it is empty,
     * shorter than five, or unreadable because a call throws.
     */
    public static String getImsiPrefix(Context context) {
        try {
            String subscriberId = ((TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 183))).getSubscriberId();
            if (!TextUtils.isEmpty(subscriberId) && subscriberId.length() >= 5) {
                return subscriberId.substring(0, 5);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gives the enum constant's name, such as WIFI or NONE.
     */
    public static String getNetStateName(Context context) {
        return getNetState(context).name();
    }
}
