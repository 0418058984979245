/*
 * Callable that looks up one app id's row through ConfigManager's helper and turns it into a
 * ConfigEntry, or returns null when there is no row.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import static com.xiaomi.onetrack.config.ConfigDbHelper.quote;

/**
 * Reads one app's config row from the database.
 */
public class LoadEntryTask implements Callable<ConfigEntry> {
    public final ConfigManager manager;
    public final String appId;

    public LoadEntryTask(ConfigManager manager, String appId) {
        this.manager = manager;
        this.appId = appId;
    }

    @Override
    public ConfigEntry call() throws Exception {
        Cursor cursor = ConfigManager.getDbHelper(manager).getReadableDatabase().rawQuery(
                "SELECT " + quote(ConfigDbHelper.COL_TIMESTAMP) + ", " + quote(ConfigDbHelper.COL_CONFIG) + ", "
                        + quote(ConfigDbHelper.COL_VALUE) + " FROM " + quote(ConfigDbHelper.TABLE)
                        + " WHERE " + quote(ConfigDbHelper.COL_APP_ID) + "=?",
                new String[]{appId});
        try {
            // The app-id column is unique, so the first row is the only one. The indexes below
            // follow the SELECT order: timestamp, config, value.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ConfigEntry entry = new ConfigEntry();
            entry.appId = appId;
            entry.timestamp = cursor.getLong(0);
            String config = cursor.getString(1);
            entry.config = TextUtils.isEmpty(config) ? null : new JSONObject(config);
            entry.value = cursor.getString(2);
            // Without a config the sample count is 100; otherwise ConfigManager.getSampleRate
            // derives it from the parsed object. Config text that is not JSON throws out of call,
            // and the finally still closes the cursor.
            entry.sampleCount = entry.config == null ? 100 : ConfigManager.getSampleRate(entry.config);
            return entry;
        } finally {
            cursor.close();
        }
    }
}
