package app.lifecycle.dialog.sdk;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.core.base.service.sdk.listener.AdListener;

/** The anti-addiction state: the last event and the listeners told of each event. */
public class AppHolder {
    private static final AppHolder INSTANCE = new AppHolder();
    public int value;
    private final List<AdListener> listeners = new ArrayList<>();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void notifyEvent(int id, Object data) {
        value = id;
        for (AdListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(id, data);
        }
    }
}
