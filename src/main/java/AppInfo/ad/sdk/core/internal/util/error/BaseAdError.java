/*
 * Error code and message, defaulting to -1 and an empty string, or copied from a MimoAdError's
 * ERROR_CODE and ERROR_MSG.
 */
package AppInfo.ad.sdk.core.internal.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class BaseAdError {
    public int code = -1;
    public String message = "";

    public BaseAdError() {
    }

    public BaseAdError(MimoAdError error) {
        this.code = error.ERROR_CODE;
        this.message = error.ERROR_MSG;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int version) {
        this.code = version;
    }

    public void setMessage(String filename) {
        this.message = filename;
    }
}
