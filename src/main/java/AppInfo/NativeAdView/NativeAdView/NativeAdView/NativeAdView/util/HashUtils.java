package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import java.security.MessageDigest;

public class HashUtils {

    /** The MD5 digest of the text's UTF-8 bytes, as lower-case hex; "" for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
