package AppInfo.ad.sdk.core.internal.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class NativeAdView {
    public int calculateInSampleSize = -1;
    public String banners = "";

    public NativeAdView() {
    }

    public NativeAdView(MimoAdError error) {
        this.calculateInSampleSize = error.ERROR_CODE;
        this.banners = error.ERROR_MSG;
    }

    public int getCalculateInSampleSize() {
        return this.calculateInSampleSize;
    }

    public String getBanners() {
        return this.banners;
    }

    public void setCalculateInSampleSize(int version) {
        this.calculateInSampleSize = version;
    }

    public void setBanners(String filename) {
        this.banners = filename;
    }
}
