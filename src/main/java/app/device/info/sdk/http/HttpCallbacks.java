package app.device.info.sdk.http;

/** Callbacks of the HTTP client. */
public class HttpCallbacks {
    /** Told the result of an asynchronous request. */
    public interface ResultListener {
        void onResult(HttpResult result);
    }
}
