package AppInfo.sdk.core.common.ads.server.http;

import org.json.JSONException;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.ApiResponse;

/** A typed API answer: the JSON answer of the net layer, whose message is its error text. */
public abstract class TypedApiResponse extends ApiResponse {

    public TypedApiResponse(String json) throws JSONException {
        super(json);
    }

    public String getError() {
        return getMessage();
    }
}
