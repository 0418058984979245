package ads.agent.core.impl;

import ads.agent.core.base.BaseAdSource;

/** A network adapter's initialisation: ads wait until it is initialised. */
public abstract class InitAgent {
    public boolean isInitialized;

    public abstract void loadSource(BaseAdSource adItemView, AdActivityProvider provider);

    /** Marks the caller of loadSource; it declares no members. */
    public interface AdActivityProvider {
    }
}
