/*
 * Gives a lazily created, shared entry point to event tracking. Event dispatch, pending keys and
 * the listener are passed on to TrackingManager. Counters, flags and timestamps are read straight
 * from PrefsStore under a fixed prefix followed by the event key. Missing entries fall back to
 * defaults: 0 for counts, false for flags and -1 for timestamps.
 */
package app.analytics.events;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import GarreZa.SdkMain.core.support.util.PrefsStore;

public class TrackingFacade {
    public static TrackingFacade instance;

    public interface TrackedEventListener {
        void onEvent(String eventKey, HashMap<String, String> extras);
    }

    public void setPendingKeys(ArrayList<String> keys) {
        TrackingManager.getInstance().setPendingKeys(keys);
    }

    public int getCount(String eventKey) {
        // Because the event key is appended to the prefix, each event key gets its own stored
        // counter.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 112) + eventKey, 0);
    }

    public boolean isFlagged(String eventKey) {
        return PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 135) + eventKey, false);
    }

    public int getStoredCount(String eventKey) {
        return PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 183) + eventKey, 0);
    }

    public static TrackingFacade getInstance() {
        if (instance == null) {
            instance = new TrackingFacade();
        }
        return instance;
    }

    public long getTimestamp(String key) {
        // The -1 default tells a timestamp that was never stored apart from a stored 0.
        return PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 3) + key, -1);
    }

    public void trackEvent(String eventKey, HashMap<String, String> extraMap) {
        TrackingManager.getInstance().dispatchEvent(eventKey, extraMap);
    }

    public void registerListener(TrackedEventListener listener) {
        TrackingManager.getInstance().setListener(listener);
    }
}
