/*
 * Null-tolerant string helpers that treat null the same as the empty string.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

public final class StringUtils {
    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    public static boolean isEmpty(String string) {
        // Both null and "" count as empty, but " " does not.
        return string == null || string.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
