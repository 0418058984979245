/*
 * Gathers device and app details: resource ids looked up by name, manifest meta-data as text, a
 * connection-type label, a rounded decimal division, full-screen UI flags and a tablet check.
 * Every method is static and reads state only through the Context or Activity it is given. Most
 * return 0 or an empty string when the context is null or a lookup fails, instead of throwing.
 */
package GarreZa.SdkMain.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class DeviceHelper {

    public static int getAppResourceId(Context context) {
        if (context != null) {
            // Both the name and the type are decoded strings. The result is 0 for a null context
            // or when no such resource exists.
            return getResourceIdentifier(context, Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 148));
        }
        return 0;
    }

    public static int getResourceIdentifier(Context context, String name, String type) {
        if (context != null) {
            try {
                // Resources are fetched for this app's own package and the identifier is searched
                // in that package; a NameNotFoundException is printed and 0 is returned.
                return context.getPackageManager().getResourcesForApplication(context.getPackageName()).getIdentifier(name, type, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData.get(key) != null) {
                // Concatenating with the empty string turns any meta-data value, such as a number
                // or boolean, into its text form. A missing key, a missing meta-data bundle or any
                // exception leaves the result empty.
                value = applicationInfo.metaData.get(key) + value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getNetworkType(Context context) {
        String netWorkType = "";
        if (context == null) {
            return netWorkType;
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 107))).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            return netWorkType;
        }
        // A connection whose lowercased type name equals the decoded string returns one fixed
        // label before the mobile subtype is examined. Subtypes not listed fall to the default
        // label.
        if (networkInfo.getTypeName().toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 134))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 122);
        }
        switch (networkInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 0);
            case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                return Base64DecryptUtils.decrypt(new byte[]{}, 235);
            case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                return Base64DecryptUtils.decrypt(new byte[]{}, 99);
            case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 252);
            case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 197);
            case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 69);
            case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                return Base64DecryptUtils.decrypt(new byte[]{}, 166);
            case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 249);
            case TelephonyManager.NETWORK_TYPE_LTE /*13*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 71);
            case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                return HexDecryptUtils.decrypt(new byte[]{}, 117);
            case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/:
                return Base64DecryptUtils.decrypt(new byte[]{}, 96);
            default:
                return Base64DecryptUtils.decrypt(new byte[]{}, 15);
        }
    }

    public static double divide(double divisor, double divided, int digit) {
        // Both operands go through Double.toString, so BigDecimal sees their short decimal form
        // rather than the exact binary value. The quotient is rounded half-up to digit places:
        // divide(2, 3, 2) gives 0.67 and divide(1, 8, 2) gives 0.13. A zero second argument makes
        // BigDecimal throw ArithmeticException.
        return new BigDecimal(Double.toString(divisor)).divide(new BigDecimal(Double.toString(divided)), digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // immersive sticky full screen with hidden status and navigation bars
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public static boolean isTablet(Context context) {
        // The low four bits of screenLayout are the screen-size class. Values 3 and 4 are the
        // large and extra-large classes, so both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }
}
