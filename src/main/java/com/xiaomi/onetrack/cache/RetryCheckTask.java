/*
 * Drains EventCache through flushEvents and inserts each flushed event into EventCompressor as
 * type 0. A pending flag held by the RetryHandler lets only one drain run at a time.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.api.EventListener;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Moves the offline-cached events into the upload store, one check at a time.
 */
public final class RetryCheckTask implements Runnable {
    public final RetryHandler handler;

    public RetryCheckTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AtomicBoolean pending = RetryHandler.getPendingFlag(handler);
        // A run that finds the flag already set returns at once. The finally below clears the flag
        // even when flushEvents throws.
        if (!pending.compareAndSet(false, true)) {
            return;
        }
        try {
            EventCache.flushEvents(new EventListener() {
                @Override
                public void onEvent(String eventName, String event) {
                    try {
                        EventCompressor.getInstance().insertEvent(0, new JSONObject(event));
                    } catch (Exception e) {
                        // An event that is not JSON is logged under its name and skipped, so the
                        // rest of the flush goes on.
                        Logger.error("RetryCheckTask", "skip cached event " + eventName, e);
                    }
                }
            });
        } finally {
            pending.set(false);
        }
    }
}
