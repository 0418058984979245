/*
 * Hashes text to a lower-case hex MD5 string, falling back to String.hashCode in decimal when MD5
 * is unavailable.
 */
package adsdk.core.core.core.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    /** The MD5 of the text, in lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, so the result has 32 characters, and %02x keeps
                // the leading zeros.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // This fallback is not hex and can start with a minus sign.
            return String.valueOf(text.hashCode());
        }
    }
}
