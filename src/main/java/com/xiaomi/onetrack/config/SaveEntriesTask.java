/*
 * Runnable that passes its stored list and manager to ConfigManager.saveEntriesOf, on whichever
 * thread runs it.
 */
package com.xiaomi.onetrack.config;

import java.util.ArrayList;

/**
 * Saves config rows in the background.
 */
public class SaveEntriesTask implements Runnable {
    public final ConfigManager manager;
    public final ArrayList<ConfigEntry> entries;

    public SaveEntriesTask(ConfigManager manager, ArrayList<ConfigEntry> entries) {
        this.manager = manager;
        this.entries = entries;
    }

    @Override
    public void run() {
        ConfigManager.saveEntriesOf(manager, entries);
    }
}
