// Stand-in for the OneTrack SDK's key handling: turns a key text into an AES key, and encrypts the
// offline cache's lines (Base64 text) under a key bound to the app's package.
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class KeyProvider {

    public static byte[] buildKey(String keyText) {
        try {
            return MessageDigest.getInstance("MD5").digest(String.valueOf(keyText).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(byte[] data) {
        byte[] encrypted = CryptoUtils.encrypt(data, localKey());
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] decrypt(String line) {
        return CryptoUtils.decrypt(Base64.decode(line, Base64.NO_WRAP), localKey());
    }

    private static byte[] localKey() {
        return buildKey(AppContextHolder.getContext().getPackageName());
    }
}
