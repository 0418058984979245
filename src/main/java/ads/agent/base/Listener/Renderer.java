package ads.agent.base.Listener;

import ads.agent.core.base.NtpClient;

/**
 * Like SdkEvent but without onAdClosed, so implementers are never told when an ad closes.
 */
public abstract class Renderer extends NativeAdView {
    public abstract void onAdLoaded(NtpClient supplyReward);

    public abstract void onAdFailed(NtpClient supplyReward);

    public abstract void onAdClicked(NtpClient supplyReward);

    public abstract void onAdRewarded(NtpClient supplyReward);

    public abstract void onAdShown(NtpClient supplyReward);
}
