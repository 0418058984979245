/*
 * Process-wide singleton that holds activation listeners without duplicates and calls each one
 * with every status.
 */
package AppInfo.sdk.ad.internal.core.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the activation prompts when the activation's status changes. */
public class ActivateMonitor {
    public static final ActivateMonitor instance = new ActivateMonitor();
    public final List<ActivateListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivateMonitor getInstance() {
        return instance;
    }

    public void addListener(ActivateListener listener) {
        // contains uses equals, so a listener already registered is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ActivateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Iterates over a snapshot of the copy-on-write list, so a listener can remove itself during
     * dispatch, as ActivatePromptStyleA does through dismiss.
     */
    public void notifyStatus(boolean done) {
        for (ActivateListener listener : listeners) {
            listener.onStatusChanged(done);
        }
    }
}
