/*
 * Converts between text and Base64 using the platform default charset; decodeText returns an empty
 * string when the decoder gives null.
 */
package app.sdk.core.common.util;

public final class Base64TextCodec {
    public static String decodeText(String str) {
        byte[] decode = GarreZa.SdkMain.core.internal.log.Base64Codec.decode(str);
        return decode != null ? new String(decode) : "";
    }

    public static String encodeText(String str) {
        return GarreZa.SdkMain.core.internal.log.Base64Codec.encode(str.getBytes());
    }
}
