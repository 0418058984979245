/*
 * Shared, process-wide list of dismiss observers; requestDismiss passes the force flag to each
 * observer in turn.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The popups that are open: a dismiss request reaches each of them. */
public class PopupRegistry {
    public static final PopupRegistry instance = new PopupRegistry();
    /**
     * Copy-on-write, so an observer can unregister itself while requestDismiss is iterating, as
     * StyleBPopupPresenter.dismiss does.
     */
    public final List<DismissObserver> observers = new CopyOnWriteArrayList<>();

    public static PopupRegistry getInstance() {
        return instance;
    }

    /**
     * Registering the same observer twice keeps a single entry, so it is told only once per
     * request.
     */
    public void register(DismissObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(DismissObserver observer) {
        observers.remove(observer);
    }

    public void requestDismiss(boolean forceDismiss) {
        for (DismissObserver observer : observers) {
            observer.onDismissRequest(forceDismiss);
        }
    }
}
