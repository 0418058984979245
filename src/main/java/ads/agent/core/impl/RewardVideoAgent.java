/*
 * Declares a rewarded-video adapter's load, open and close on an AdRequest, and timeout clearing
 * by request id.
 */
package ads.agent.core.impl;

import ads.agent.core.base.AdRequest;

/** A network adapter's rewarded videos. */
public abstract class RewardVideoAgent {

    public abstract void loadAd(AdRequest adRequest);

    public abstract void open(AdRequest adRequest);

    public abstract void close(AdRequest adRequest);

    public abstract void clearTimeout(String requestId);
}
