package ads.agent.base.Listener;

import ads.agent.core.base.AdItem;

/**
 * Like AdLifecycleListener but without onAdClosed, so implementers are never told when an ad closes.
 */
public abstract class AdShowListener extends BaseAdListener {
    public abstract void onAdLoaded(AdItem supplyReward);

    public abstract void onAdFailed(AdItem supplyReward);

    public abstract void onAdClicked(AdItem supplyReward);

    public abstract void onAdRewarded(AdItem supplyReward);

    public abstract void onAdShown(AdItem supplyReward);
}
