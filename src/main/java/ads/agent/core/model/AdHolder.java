package ads.agent.core.model;

import ads.agent.core.base.NtpClient;

/** A loaded ad kept for a later show. */
public class AdHolder {
    private final NtpClient ad;

    public AdHolder(NtpClient ad) {
        this.ad = ad;
    }

    public NtpClient getAd() {
        return ad;
    }
}
