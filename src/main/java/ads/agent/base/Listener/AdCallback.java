package ads.agent.base.Listener;

import ads.agent.base.AdActivityProvider;
import ads.agent.core.base.AdItem;

public abstract class AdCallback extends BaseAdListener {
    public AdSourceLoader sourceLoader;

    public abstract void onAdLoaded(AdItem ntpClient);

    /**
     * Unlike the sibling listeners, failure carries no AdItem, and rewards arrive as four
     * strings.
     */
    public abstract void onAdFailed();

    public abstract void onAdRewarded(String str, String str2, String str3, String str4);

    public abstract void onAdShown(AdItem ntpClient, AdActivityProvider providerProxy);
}
