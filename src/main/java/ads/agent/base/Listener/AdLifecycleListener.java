package ads.agent.base.Listener;

import ads.agent.core.base.AdItem;

/**
 * Full lifecycle listener covering load, failure, click, close, reward and show, each passed an
 * AdItem.
 */
public abstract class AdLifecycleListener extends BaseAdListener {
    public abstract void onAdLoaded(AdItem supplyReward);

    public abstract void onAdFailed(AdItem supplyReward);

    public abstract void onAdClicked(AdItem supplyReward);

    public abstract void onAdClosed(AdItem supplyReward);

    public abstract void onAdRewarded(AdItem supplyReward);

    public abstract void onAdShown(AdItem supplyReward);
}
