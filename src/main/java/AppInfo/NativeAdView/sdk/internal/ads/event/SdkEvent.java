package AppInfo.NativeAdView.sdk.internal.ads.event;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The ad events of the landing pages, handed to whoever listens. */
public class SdkEvent {
    public static final SdkEvent instance = new SdkEvent();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onDownloadStart(BaseAdInfo adInfo);
    }

    public static SdkEvent getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void onDownloadStart(BaseAdInfo adInfo) {
        for (Listener listener : listeners) {
            listener.onDownloadStart(adInfo);
        }
    }
}
