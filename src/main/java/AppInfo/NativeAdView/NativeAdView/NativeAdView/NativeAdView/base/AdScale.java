package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base;

public class AdScale {

    /** The size a size setting gives: its whole number, or 0 when it holds none. */
    public static int parseSize(String size) {
        try {
            return Integer.parseInt(size.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
