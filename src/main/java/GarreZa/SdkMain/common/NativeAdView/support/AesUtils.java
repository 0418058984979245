/*
 * Encrypts and decrypts text with a symmetric cipher whose 16-byte key comes from a key string
 * through padKey. The same 16 bytes also serve as the IV. encrypt and decrypt work on raw bytes
 * and return null on any failure. encryptToBase64 and decryptBase64 wrap them with NO_WRAP Base64
 * and return an empty string instead of null.
 */
package GarreZa.SdkMain.common.NativeAdView.support;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * Charset for both the key bytes and the plaintext; padKey and encrypt depend on it.
     */
    public static Charset charset = Charset.forName(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 89));

    static {
        com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 217);
        com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 185);
    }

    public static byte[] decrypt(byte[] data, String key) {
        try {
            // The padded key doubles as the IV, so the same key string always yields the same IV.
            byte[] iv = padKey(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(iv,
                    com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 49));
            Cipher mCipher = Cipher.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 29));
            mCipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            return mCipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] encrypt(String data, String key) {
        try {
            byte[] iv = padKey(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(iv,
                    com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 124));
            Cipher mCipher = Cipher.getInstance(com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 104));
            mCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            return mCipher.doFinal(data.getBytes(charset));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptToBase64(String data, String key) {
        byte[] bytes = encrypt(data, key);
        // Failure gives an empty string rather than null.
        return bytes != null ? new String(Base64.encode(bytes, Base64.NO_WRAP)) : "";
    }

    public static String decryptBase64(String src, String key) {
        // Null or empty input returns an empty string before any decoding.
        if (TextUtils.isEmpty(src)) {
            return "";
        }

        String output = "";
        try {
            byte[] encodeByte = Base64.decode(src.getBytes(), Base64.NO_WRAP);
            if (encodeByte != null) {
                byte[] decodeByte = decrypt(encodeByte, key);
                // The plaintext bytes become a String in the platform default charset; a decode or
                // decrypt failure leaves output empty.
                output = decodeByte != null ? new String(decodeByte) : output;
            }
        } catch (Exception e) {
        }

        return output;
    }

    // Pads or truncates the key bytes to 16 bytes, filling with '0'
    public static byte[] padKey(String key) {
        // Example: key "abc" gives its three bytes followed by thirteen bytes of 48, and a 20-byte
        // key keeps only its first 16. A null key throws.
        byte[] keyByte = key.getBytes(charset);
        byte[] out = new byte[16];
        for (int i = 0; i < 16; i++) {
            if (keyByte.length > i) {
                out[i] = keyByte[i];
            } else {
                out[i] = (byte) 48;
            }
        }

        return out;
    }
}
