package ads.agent.base.Listener;

import ads.agent.core.base.NtpClient;

/**
 * Full lifecycle listener covering load, failure, click, close, reward and show, each passed an
 * NtpClient.
 */
public abstract class SdkEvent extends NativeAdView {
    public abstract void onAdLoaded(NtpClient supplyReward);

    public abstract void onAdFailed(NtpClient supplyReward);

    public abstract void onAdClicked(NtpClient supplyReward);

    public abstract void onAdClosed(NtpClient supplyReward);

    public abstract void onAdRewarded(NtpClient supplyReward);

    public abstract void onAdShown(NtpClient supplyReward);
}
