package ads.agent.base.Listener;

import ads.agent.core.base.AdItem;

/**
 * Narrowest listener, with only load, failure and reward callbacks, each given an AdItem.
 */
public abstract class AdRewardListener extends BaseAdListener {
    public abstract void onAdLoaded(AdItem supplyReward);

    public abstract void onAdFailed(AdItem supplyReward);

    public abstract void onAdRewarded(AdItem supplyReward);
}
