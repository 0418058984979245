package app.sdk.core.common.util;

import app.core.sdk.common.util.DigestUtils;

/** Signatures of the SDK's config names. */
public class HashUtils2 {
    /** The MD5 hex digest of the text. */
    public static String sign(String text) {
        return DigestUtils.hashBytes(text.getBytes());
    }
}
