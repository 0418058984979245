/*
 * Declares a native-ad adapter's operations on one AdRequest: fetch, load, loadAd, cancel and
 * close, plus clearing a pending timeout by request id.
 */
package ads.agent.core.impl;

import ads.agent.core.base.AdRequest;

/** A network adapter's native (message) ads. */
public abstract class MsgAgent {

    public abstract void fetch(AdRequest adRequest);

    public abstract void load(AdRequest adRequest);

    public abstract void loadAd(AdRequest adRequest);

    public abstract void cancel(AdRequest adRequest);

    public abstract void close(AdRequest adRequest);

    public abstract void clearTimeout(String requestId);
}
