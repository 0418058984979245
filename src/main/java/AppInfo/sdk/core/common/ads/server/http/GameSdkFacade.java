package AppInfo.sdk.core.common.ads.server.http;

import org.json.JSONException;

/** A typed API answer: the JSON answer of the net layer, whose message is its error text. */
public abstract class GameSdkFacade extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.GameSdkFacade {

    public GameSdkFacade(String json) throws JSONException {
        super(json);
    }

    public String getError() {
        return cacheBitmap();
    }
}
