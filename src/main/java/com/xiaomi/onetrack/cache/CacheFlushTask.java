/*
 * Drains the event cache into a listener on a worker thread: it loads today's cached records
 * through EventCache.loadEvents, hands each record's name and event strings to the listener in
 * file order, deletes the cache files, and finally clears the dispatching flag that
 * EventCache.flushEvents set before queuing it.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.util.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * Hands the cached events to the listener and then clears the cache.
 */

public final class CacheFlushTask implements Runnable {
    public final EventListener listener;

    public CacheFlushTask(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> cacheEvents = EventCache.loadEvents();
            if (cacheEvents != null && cacheEvents.size() > 0) {
                for (JSONObject cache : cacheEvents) {
                    String name = cache.optString(HexDecryptUtils.decrypt(new byte[]{}, 143));
                    String event = cache.optString(HexDecryptUtils.decrypt(new byte[]{}, 29));
                    listener.onEvent(name, event);
                }
            }
            // Passing true deletes today's file as well, so records appended after loadEvents
            // returned are removed unread.
            EventCache.clearCache(true);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 218) + e.toString());
        }
        // Sits outside the try, so a failed load or listener call still lets flushEvents run
        // again.
        EventCache.setDispatching(false);
    }
}
