package app.core.sdk.common.util;

import java.security.MessageDigest;

/** Digests for the SDK's ids. */
public class DigestUtils {
    /** The MD5 digest of the bytes as lower-case hex. */
    public static String hashBytes(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
