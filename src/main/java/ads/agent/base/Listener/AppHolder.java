package ads.agent.base.Listener;

import ads.agent.core.base.AdItemView;

public abstract class AppHolder {
    public boolean ready;

    public abstract void load(AdItemView adItemView, LoadCallback loadCallback);

    /**
     * Declares no methods, so it serves only as a type for load's second argument.
     */
    public interface LoadCallback {
    }
}
