/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties.get.
 * getPropertyOrNull maps an unset, empty or failed lookup to null, and getProperty replaces that
 * null with the caller's default.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView;

import java.lang.reflect.Method;

/** System properties. */
public class SystemPropertyUtils {

    public static String getProperty(String key, String defaultValue) {
        String value = getPropertyOrNull(key);
        return value == null ? defaultValue : value;
    }

    /** The property's value, or null when it is unset or empty. */
    public static String getPropertyOrNull(String key) {
        try {
            // The method is looked up on each call. Any reflection failure, for example on a
            // runtime without this class, lands in the catch and gives null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? null : value;
        } catch (Exception e) {
            return null;
        }
    }
}
