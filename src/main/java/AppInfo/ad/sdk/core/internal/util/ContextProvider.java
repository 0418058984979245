/*
 * Extends the shared context provider with a debug check read from DebugSwitch and the device's
 * Android id.
 */
package AppInfo.ad.sdk.core.internal.util;

import android.provider.Settings;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.DebugSwitch;

public class ContextProvider extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider {

    /** Whether the SDK's debug switch is on. */
    public static boolean isDebugMode() {
        return DebugSwitch.isEnabled();
    }

    /** The device's Android id. */
    public static String getInstanceId() {
        // Reads Settings.Secure.ANDROID_ID through the content resolver of the inherited
        // getContext.
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
