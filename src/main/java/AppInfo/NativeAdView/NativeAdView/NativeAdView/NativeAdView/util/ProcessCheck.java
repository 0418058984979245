/*
 * Forwards the text to StringUtils.isNotEmpty and returns its answer unchanged.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

public class ProcessCheck {

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }
}
