/*
 * Process-wide singleton that passes download-start events for an ad to every registered listener.
 * The copy-on-write list lets listeners be added or removed while an event is being dispatched.
 */
package AppInfo.NativeAdView.sdk.internal.ads.event;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad events of the landing pages, handed to whoever listens. */
public class AdEventBus {
    public static final AdEventBus instance = new AdEventBus();
    /**
     * addListener does not check for duplicates, so a listener added twice is called twice per
     * event.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onDownloadStart(BaseAdInfo adInfo);
    }

    public static AdEventBus getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls listeners on the caller's thread in the order they were added.
     */
    public void onDownloadStart(BaseAdInfo adInfo) {
        for (Listener listener : listeners) {
            listener.onDownloadStart(adInfo);
        }
    }
}
