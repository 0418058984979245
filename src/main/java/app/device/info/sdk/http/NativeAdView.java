package app.device.info.sdk.http;

/** Callbacks of the HTTP client. */
public class NativeAdView {
    /** Told the result of an asynchronous request. */
    public interface AdImageListener {
        void onResult(SdkEvent result);
    }
}
