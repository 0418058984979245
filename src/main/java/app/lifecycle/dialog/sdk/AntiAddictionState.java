/*
 * Shared event hub: notifyEvent records the id as value, then calls each listener in the order it
 * was registered.
 */
package app.lifecycle.dialog.sdk;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.core.base.service.sdk.listener.AntiAddictionListener;

/** The anti-addiction state: the last event and the listeners told of each event. */
public class AntiAddictionState {
    private static final AntiAddictionState INSTANCE = new AntiAddictionState();
    public int value;
    private final List<AntiAddictionListener> listeners = new ArrayList<>();

    public static AntiAddictionState getInstance() {
        return INSTANCE;
    }

    public void addListener(AntiAddictionListener listener) {
        // Duplicates are not filtered, so a listener added twice is called twice per event.
        listeners.add(listener);
    }

    public void notifyEvent(int id, Object data) {
        value = id;
        // Iterates a copy, so a listener that registers another during dispatch causes no
        // ConcurrentModificationException; the new one hears only later events.
        for (AntiAddictionListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(id, data);
        }
    }
}
