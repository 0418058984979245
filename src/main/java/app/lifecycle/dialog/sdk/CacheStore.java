package app.lifecycle.dialog.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import GarreZa.SdkMain.core.support.util.PrefsStore;

public class CacheStore {
    public static CacheStore calculateInSampleSize;

    public static CacheStore calculateInSampleSize(Context context) {
        if (calculateInSampleSize == null) {
            calculateInSampleSize = new CacheStore();
        }
        return calculateInSampleSize;
    }

    public void saveValue(String value) {
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[] {}, 178), value + "");
    }

    public String loadValue() {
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
