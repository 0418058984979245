/*
 * Pulls the configs array out of a response, turns each usable item into a ConfigEntry and hands
 * the list to ConfigManager to be saved in the background.
 */
package com.xiaomi.onetrack.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the cloud config carried by an upload response and saves it.
 */
public class ConfigUpdater {
    public static final String CONFIGS_KEY = "configs";

    public static void update(JSONObject response) {
        JSONArray configs = response == null ? null : response.optJSONArray(CONFIGS_KEY);
        if (configs == null || configs.length() == 0) {
            return;
        }
        ArrayList<ConfigEntry> entries = new ArrayList<ConfigEntry>();
        for (int i = 0; i < configs.length(); i++) {
            JSONObject item = configs.optJSONObject(i);
            // Items that are not objects, and items whose appId is missing or empty, are skipped;
            // optString yields an empty string for a missing key.
            if (item == null || item.optString("appId").isEmpty()) {
                continue;
            }
            ConfigEntry entry = new ConfigEntry();
            entry.appId = item.optString("appId");
            // A missing timestamp falls back to the current time and a missing value to null.
            entry.timestamp = item.optLong("timestamp", System.currentTimeMillis());
            entry.config = item.optJSONObject("config");
            entry.value = item.optString("value", null);
            entries.add(entry);
        }
        if (!entries.isEmpty()) {
            ConfigManager.getInstance().saveEntriesAsync(entries);
        }
    }
}
