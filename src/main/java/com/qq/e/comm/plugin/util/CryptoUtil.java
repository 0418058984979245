/*
 * Encrypts and decrypts byte arrays with AES in ECB mode with PKCS5 padding, under a fixed key
 * built into the class. Both directions go through run(), and any security or runtime error is
 * wrapped in CryptoException.
 */
package com.qq.e.comm.plugin.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the ad plugin's request payloads.
 */
public class CryptoUtil {

    /**
     * These 16 UTF-8 bytes make an AES-128 key. AES accepts only 16-, 24- or 32-byte keys, so
     * changing the string's length breaks init.
     */
    private static final byte[] KEY = "gdt-plugin-key16".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static class CryptoException extends Exception {
        public CryptoException(Throwable cause) {
            super(cause);
        }
    }

    public static byte[] encrypt(byte[] data) throws CryptoException {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decrypt(byte[] data) throws CryptoException {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) throws CryptoException {
        try {
            // A new Cipher is created on every call because Cipher objects are not thread-safe.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CryptoException(e);
        }
    }
}
