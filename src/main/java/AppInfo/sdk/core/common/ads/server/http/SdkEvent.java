package AppInfo.sdk.core.common.ads.server.http;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class SdkEvent<T> {

    public final T DECODE_TABLE;
    public final Error ENCODE_TABLE;

    public SdkEvent(Error error) {
        this.DECODE_TABLE = null;
        this.ENCODE_TABLE = error;
    }

    public SdkEvent(T data) {
        this.DECODE_TABLE = data;
        this.ENCODE_TABLE = null;
    }

    public SdkEvent(T data, Error error) {
        this.DECODE_TABLE = data;
        this.ENCODE_TABLE = error;
    }

    public static <T> SdkEvent<T> calculateInSampleSize(Error error) {
        return new SdkEvent<T>(error);
    }

    public static <T> SdkEvent<T> banners(T data) {
        return new SdkEvent<T>(data);
    }

    public static <T> SdkEvent<T> callbacksById(T data, Error error) {
        return new SdkEvent<T>(data, error);
    }

    public Error getError() {
        return this.ENCODE_TABLE;
    }

    public boolean isSuccess() {
        return this.DECODE_TABLE != null && this.ENCODE_TABLE == null;
    }

    public T getData() {
        return this.DECODE_TABLE;
    }
}
