package GarreZa.SdkMain.common.NativeAdView.support;

public class HashUtils {
    public int calculateInSampleSize;
    public int banners;

    public HashUtils(int first, int second) {
        this.calculateInSampleSize = first;
        this.banners = second;
    }

    public int calculateInSampleSize() {
        return this.banners;
    }

    public int banners() {
        return this.calculateInSampleSize;
    }
}
