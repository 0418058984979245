/*
 * Abstract loader: load takes an ad source and a LoadCallback, which declares no methods.
 */
package ads.agent.base.Listener;

import ads.agent.core.base.BaseAdSource;

public abstract class AdSourceLoader {
    public boolean ready;

    public abstract void load(BaseAdSource adItemView, LoadCallback loadCallback);

    public interface LoadCallback {
    }
}
