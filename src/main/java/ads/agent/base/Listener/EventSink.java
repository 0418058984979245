package ads.agent.base.Listener;

import ads.agent.base.AdActivityProvider;
import ads.agent.core.base.NtpClient;

public abstract class EventSink extends NativeAdView {
    /**
     * Only this listener's onAdLoaded also receives an AdActivityProvider; it has no click, close
     * or show callbacks.
     */
    public abstract void onAdLoaded(NtpClient supplyReward, AdActivityProvider iAdActivityProvider);

    public abstract void onAdFailed(NtpClient supplyReward);

    public abstract void onAdRewarded(NtpClient supplyReward);
}
