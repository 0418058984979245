/*
 * Stores an on/off flag as a string in a PreferenceStore and reads it back as a boolean. The store
 * is created lazily by whichever method runs first, and all later calls reuse it.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class DebugSwitch {
    /**
     * Shared by setEnabled and isEnabled. The first of the two to run creates it with its own
     * store name, and the other then reuses that instance.
     */
    public static PreferenceStore store;

    public static void setEnabled(boolean enabled) {
        if (store == null) {
            store = new PreferenceStore(Base64DecryptUtils.decrypt(new byte[]{}, 183));
        }
        store.putString(HexDecryptUtils.decrypt(new byte[]{}, 206), enabled ?
                Base64DecryptUtils.decrypt(new byte[]{}, 19) :
                Base64DecryptUtils.decrypt(new byte[]{}, 239));
    }

    public static boolean isEnabled() {
        if (store == null) {
            store = new PreferenceStore(
                    HexDecryptUtils.decrypt(new byte[]{}, 11));
        }

        String status = store.getString(Base64DecryptUtils.decrypt(new byte[]{}, 146),
                HexDecryptUtils.decrypt(new byte[]{}, 217));

        // Returns true only when the stored string equals the comparison value. If the key was
        // never written, getString returns the supplied default, and that default is compared
        // instead.
        return TextUtils.equals(status, HexDecryptUtils.decrypt(new byte[]{}, 86));
    }

    /**
     * A true argument returns true at once without touching preferences. A false argument falls
     * through to the stored flag.
     */
    public static boolean isEnabled(boolean defaultValue) {
        if (defaultValue) {
            return true;
        }
        return isEnabled();
    }
}
