/*
 * Runnable that calls loadEntry on its manager for the stored app id, on whichever thread runs it.
 */
package com.xiaomi.onetrack.config;

/**
 * Reloads one app's config row.
 */
public class ReloadTask implements Runnable {
    public final ConfigManager manager;
    public final String appId;

    public ReloadTask(ConfigManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
    }

    @Override
    public void run() {
        manager.loadEntry(appId);
    }
}
