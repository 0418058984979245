/*
 * Declares an interstitial adapter's operations on an AdRequest, from load and fetch through show,
 * cancel, close and dismiss, plus clearing a timeout by request id.
 */
package ads.agent.core.impl;

import ads.agent.core.base.AdRequest;

/** A network adapter's interstitial ads. */
public abstract class InterstitialAgent {

    public abstract void load(AdRequest adRequest);

    public abstract void fetch(AdRequest adRequest);

    public abstract void show(AdRequest adRequest);

    public abstract void cancel(AdRequest adRequest);

    public abstract void close(AdRequest adRequest);

    public abstract void dismiss(AdRequest adRequest);

    public abstract void clearTimeout(String requestId);
}
