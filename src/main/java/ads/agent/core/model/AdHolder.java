package ads.agent.core.model;

import ads.agent.core.base.AdItem;

/** A loaded ad kept for a later show. */
public class AdHolder {
    private final AdItem ad;

    public AdHolder(AdItem ad) {
        this.ad = ad;
    }

    public AdItem getAd() {
        return ad;
    }
}
