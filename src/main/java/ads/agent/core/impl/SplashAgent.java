/*
 * Declares a splash adapter's two loads (with or without an AdViewCallback), a show driven by four
 * plain strings, and close; it also holds the adapter's InitAgent.
 */
package ads.agent.core.impl;

import ads.agent.core.base.AdRequest;
import ads.agent.core.base.AdViewCallback;

/** A network adapter's splash ads. */
public abstract class SplashAgent {
    public InitAgent initAgent;

    public abstract void load(AdRequest adRequest);

    public abstract void load(AdRequest adRequest, AdViewCallback callback);

    public abstract void show(String appKey, String placementId, String adNetworkIdMap, String time);

    public abstract void close();

    public abstract void clearTimeout(String requestId);
}
