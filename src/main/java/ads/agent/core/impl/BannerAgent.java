/*
 * Declares what a banner adapter does for one AdRequest: load, open into an AdViewCallback, close,
 * and clear a pending timeout by request id.
 */
package ads.agent.core.impl;

import ads.agent.core.base.AdRequest;
import ads.agent.core.base.AdViewCallback;

/** A network adapter's banner ads. */
public abstract class BannerAgent {

    public abstract void loadAd(AdRequest adRequest);

    public abstract void open(AdRequest adRequest, AdViewCallback callback);

    public abstract void close(AdRequest adRequest);

    public abstract void clearTimeout(String requestId);
}
