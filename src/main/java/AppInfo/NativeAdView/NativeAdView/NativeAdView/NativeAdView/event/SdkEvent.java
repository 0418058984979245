/*
 * Builds a new AppHolder from a decrypted byte array on each call, with the decrypt parameter
 * chosen by the verbose flag.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.event;

import com.android.lib.string.decrypt.HexDecryptUtils;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;

public class SdkEvent {


    public static AppHolder createAppHolder() {
        // The branches differ only in the second decrypt argument: 8 when verbose, 205 otherwise.
        if (ContextProvider.isVerbose()) {
            AppHolder appHolder= new AppHolder(HexDecryptUtils.decrypt
                    (new byte[]{},8));
            return appHolder;
        }
        return new AppHolder(HexDecryptUtils.decrypt
                (new byte[]{},205));
    }

}
