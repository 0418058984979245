/*
 * Holds three int settings that start at 0x3c (60) and an insertion-ordered string map, and prints
 * them as one line.
 */
package app.core.sdk.common.app;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppHolder {
    public int alphaLength = 0x3c;
    public Map<String, String> banners = new LinkedHashMap<>();
    public int cacheBitmap = 0x3c;
    public int gammaLength = 0x3c;

    @Override
    public String toString() {
        // Joins decrypted labels with each field in declaration order, then a closing brace; the
        // map prints its entries in insertion order.
        return Base64DecryptUtils.decrypt(new byte[]{}, 204) +
                alphaLength +
                HexDecryptUtils.decrypt(new byte[]{}, 21) +
                banners +
                HexDecryptUtils.decrypt(new byte[]{}, 21) +
                cacheBitmap +
                HexDecryptUtils.decrypt(new byte[]{}, 123) +
                gammaLength +
                "}";
    }

}
