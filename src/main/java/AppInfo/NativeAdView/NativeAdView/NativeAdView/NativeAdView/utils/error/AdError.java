/*
 * Carries an error code and message stored by BaseAdError, built either from a MimoAdError or from
 * a raw code and message. getErrorCode and getFailureCode return the same stored code.
 * getErrorMessage and getError return the same stored message.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import AppInfo.ad.sdk.core.internal.util.error.BaseAdError;

/** An ad error: code and message. */
public class AdError extends BaseAdError {

    public AdError(MimoAdError error) {
        super(error);
    }

    public AdError(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    public int getErrorCode() {
        return getCode();
    }

    public String getErrorMessage() {
        return getMessage();
    }

    /** The code. */
    public int getFailureCode() {
        return getCode();
    }

    /** The message. */
    public String getError() {
        return getMessage();
    }
}
