/*
 * Saves and reads string values in PrefsStore under fixed keys; AntiAddictionEngine reads
 * loadValue as the remaining play time in seconds.
 */
package app.lifecycle.dialog.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import GarreZa.SdkMain.core.support.util.PrefsStore;

public class PlayTimeStore {
    public static PlayTimeStore instance;

    /**
     * Lazily creates one shared instance without locking; the context is not used.
     */
    public static PlayTimeStore getInstance(Context context) {
        if (instance == null) {
            instance = new PlayTimeStore();
        }
        return instance;
    }

    public void saveValue(String value) {
        // Appending an empty string turns a null value into the stored text null.
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[] {}, 178), value + "");
    }

    public String loadValue() {
        // Returns an empty string when nothing is stored, and AntiAddictionEngine then schedules
        // no exit.
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 194), "");
    }

    public void saveAlt(String value) {
        PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[] {}, 166), value + "");
    }

    public String loadAlt() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[] {}, 155), "");
    }

    public void saveCount(int count) {
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[] {}, 143), count + "");
    }
}
