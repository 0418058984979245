/*
 * Keeps a single string in a PrefStore, written by setStoredValue and read back by getStoredValue.
 */
package AppInfo.ad.sdk.core.internal.util.device;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppInfo.ad.sdk.core.internal.util.PrefStore;

public class AppSettings {

    public static PrefStore prefs = new PrefStore(
            HexDecryptUtils.decrypt(new byte[]{}, 132));

    public static String getStoredValue() {
        // Returns an empty string when nothing has been stored yet.
        return prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 111), "");
    }

    public static void setStoredValue(String string) {
        prefs.putString(HexDecryptUtils.decrypt(new byte[]{}, 59), string);

    }
}
