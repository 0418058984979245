/*
 * Carries the outcome of an API call as data, an Error, or both, with one factory for each case. A
 * caller checks isSuccess before trusting getData.
 */
package AppInfo.sdk.core.common.ads.server.http;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class ApiResult<T> {

    public final T data;
    public final Error error;

    public ApiResult(Error error) {
        this.data = null;
        this.error = error;
    }

    public ApiResult(T data) {
        this.data = data;
        this.error = null;
    }

    public ApiResult(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> ApiResult<T> failure(Error error) {
        return new ApiResult<T>(error);
    }

    public static <T> ApiResult<T> success(T data) {
        return new ApiResult<T>(data);
    }

    public static <T> ApiResult<T> failureWithData(T data, Error error) {
        return new ApiResult<T>(data, error);
    }

    public Error getError() {
        return this.error;
    }

    /**
     * Success needs data present and no error, so success(null) reports failure and
     * failureWithData never reports success.
     */
    public boolean isSuccess() {
        return this.data != null && this.error == null;
    }

    public T getData() {
        return this.data;
    }
}
