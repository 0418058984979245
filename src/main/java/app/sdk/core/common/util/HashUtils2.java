package app.sdk.core.common.util;

/** Signatures of the SDK's config names. */
public class HashUtils2 {
    /** The MD5 hex digest of the text. */
    public static String sign(String text) {
        return app.core.sdk.common.util.SdkEvent.hashBytes(text.getBytes());
    }
}
