package app.sdk.core.common.util;

public final class GameSdkFacade {
    public static String decodeText(String str) {
        byte[] decode = SdkEvent.decode(str);
        return decode != null ? new String(decode) : "";
    }

    public static String encodeText(String str) {
        return SdkEvent.encode(str.getBytes());
    }
}
