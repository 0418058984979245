/*
 * Adds debugLog to the util Logger2; it passes the tag and message on to the inherited debug
 * method.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils;

public class Logger2 extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2 {

    public static void debugLog(String tag, String message) {
        debug(tag, message);
    }
}
