/*
 * Keeps key-value settings in one MMKV store, opened in multi-process mode, behind static typed
 * get, put, remove and clear calls. init must run first: it initializes MMKV if no root directory
 * is set, runs migrateLegacy, then initializes LogSwitch. Each accessor reopens the store by id
 * through getMMKV instead of holding an instance.
 */
package GarreZa.SdkMain.core.support.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

public final class PrefsStore {
    /**
     * Computed once when the class loads, so every getMMKV call opens the same store id.
     */
    private static final String storeId = new String(decodeBytes(new byte[]{}, 29));

    /**
     * Set at the end of init, so later init calls skip MMKV setup and migration.
     */
    private static boolean isCached;

    private PrefsStore() {
    }

    private static void migrateLegacy(Context context) {
        // Runs only while an int key in this store reads 0 and a boolean key reads false, which
        // are the defaults when the keys are absent.
        if (getInt(HexDecryptUtils.decrypt(new byte[0], 158), 0) == 0
                && !getBoolean(HexDecryptUtils.decrypt(new byte[0], 204), false)) {
            int migrate = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[0], 223), 0);
            // If the first default-MMKV int is 0, a second default-MMKV int is copied into this
            // store; otherwise a whole SharedPreferences file is imported.
            if (migrate == 0) {
                migrate = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[0], 168), 0);
                putInt(HexDecryptUtils.decrypt(new byte[0], 32), migrate);

            } else {
                SharedPreferences sp = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 74), 0);
                getMMKV().importFromSharedPreferences(sp);
            }
            putBoolean(Base64DecryptUtils.decrypt(new byte[0], 61), true);
        }
    }

    // 逐字节与前一字节异或还原，首字节再与 key 异或
    private static byte[] decodeBytes(byte[] bytes, Integer key) {
        // Runs from the last index down, so each byte is XORed with a neighbour that is still
        // unrestored; for {5, 6} with key 1 this gives {4, 3}.
        for (int length = bytes.length - 1; length > 0; length--) {
            bytes[length] = (byte) (bytes[length] ^ bytes[length - 1]);
        }
        if (bytes.length > 0) { // the checked-in data is empty
            bytes[0] = (byte) (bytes[0] ^ key.intValue());
        }
        return bytes;
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float f) {
        return getMMKV().getFloat(key, f);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static MMKV getMMKV() {
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static void init(Context context) {
        if (!isCached) {
            // An MMKV root directory that is already set is left in place.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }
            migrateLegacy(context);
        }
        // Runs on every init call, not only the first.
        LogSwitch.getInstance().init();
        isCached = true;
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float f) {
        getMMKV().putFloat(key, f);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }
}
