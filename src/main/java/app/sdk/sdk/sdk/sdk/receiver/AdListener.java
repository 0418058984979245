package app.sdk.sdk.sdk.sdk.receiver;

/** Told the ad events that arrive from the ad process. */
public interface AdListener {
    void onTimeExpired();

    void onError(String message, int code);

    void onAdShown(String adId, String extra);

    void onAdClicked(String adId);

    void onInstallStart();

    void onInstallSuccess();

    void onAdFailed(String message);

    void onProgress(int progress);

    void onAdReward(String adId, int rewardCount);
}
