package GarreZa.SdkMain.core.NativeAdView.common;

/** The SDK's debug log under this package's name. */
public class Logger extends app.sdk.core.common.util.Logger {
    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }
}
