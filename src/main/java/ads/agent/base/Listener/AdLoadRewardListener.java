/*
 * Abstract listener for ad load, failure and reward; unlike AdRewardListener, its load callback
 * also receives an AdActivityProvider.
 */
package ads.agent.base.Listener;

import ads.agent.base.AdActivityProvider;
import ads.agent.core.base.AdItem;

public abstract class AdLoadRewardListener extends BaseAdListener {
    public abstract void onAdLoaded(AdItem supplyReward, AdActivityProvider iAdActivityProvider);

    public abstract void onAdFailed(AdItem supplyReward);

    public abstract void onAdRewarded(AdItem supplyReward);
}
