package com.xiaomi.onetrack.cache;

/**
 * Writes one enqueued event to the offline cache.
 */
public final class SaveEventTask implements Runnable {
    public final String name;
    public final String event;

    public SaveEventTask(String name, String event) {
        this.name = name;
        this.event = event;
    }

    @Override
    public void run() {
        EventCache.saveEvent(name, event);
    }
}
