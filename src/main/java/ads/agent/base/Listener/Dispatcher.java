package ads.agent.base.Listener;

import ads.agent.core.base.NtpClient;

/**
 * Narrowest listener, with only load, failure and reward callbacks, each given an NtpClient.
 */
public abstract class Dispatcher extends NativeAdView {
    public abstract void onAdLoaded(NtpClient supplyReward);

    public abstract void onAdFailed(NtpClient supplyReward);

    public abstract void onAdRewarded(NtpClient supplyReward);
}
