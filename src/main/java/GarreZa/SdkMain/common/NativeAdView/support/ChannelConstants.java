package GarreZa.SdkMain.common.NativeAdView.support;

public class ChannelConstants {
    public static final String calculateInSampleSize;
    public static final String banners;
    public static final String cacheBitmap;
    public static final String KEY_PREFIX;
    public static final String context;
    public static final String classLookup;
    public static final String exitGameFallback;

    static {
        calculateInSampleSize = new String(xorBytes(new byte[]{}, 0));
        banners = new String(xorBytes(new byte[]{}, 38));
        cacheBitmap = new String(xorBytes(new byte[]{}, 159));
        new String(xorBytes(new byte[]{}, 132));
        KEY_PREFIX = new String(xorBytes(new byte[]{}, 112));
        new String(xorBytes(new byte[]{}, 112));
        context = new String(xorBytes(new byte[]{}, 46));
        classLookup = new String(xorBytes(new byte[]{}, 143));
        exitGameFallback = new String(xorBytes(new byte[]{}, 84));
        new String(xorBytes(new byte[]{}, 90));
    }

    public static byte[] xorBytes(byte[] data, Integer key) {
        for (int i = data.length - 1; i > 0; i--) {
            data[i] = (byte) (data[i] ^ data[i - 1]);
        }
        data[0] = (byte) (key.byteValue() ^ data[0]);
        return data;
    }
}
