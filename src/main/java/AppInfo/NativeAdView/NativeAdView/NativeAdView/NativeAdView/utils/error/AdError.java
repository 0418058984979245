package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import AppInfo.ad.sdk.core.internal.util.error.NativeAdView;

/** An ad error: code and message. */
public class AdError extends NativeAdView {

    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(int code, String message) {
        setCalculateInSampleSize(code);
        setBanners(message);
    }

    public int getErrorCode() {
        return getCalculateInSampleSize();
    }

    public String getErrorMessage() {
        return getBanners();
    }

    /** The code. */
    public int getFailureCode() {
        return getCalculateInSampleSize();
    }

    /** The message. */
    public String getError() {
        return getBanners();
    }
}
