/*
 * Adds log, a shorthand that forwards its tag and parts unchanged to debug.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

public class Logger2 extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2 {

    public static void log(String tag, Object... parts) {
        debug(tag, parts);
    }
}
