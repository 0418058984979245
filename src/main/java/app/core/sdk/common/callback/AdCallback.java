package app.core.sdk.common.callback;

/** Told which recommended app the player chose. */
public interface AdCallback {
    void onAdClicked(String adId);
}
