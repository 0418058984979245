/*
 * Keeps configuration entries in an in-memory cache keyed by id and persists them to SQLite
 * through ConfigDbHelper. Reads go through getEntry or findConfigItem, which load an entry on a
 * worker thread when it is missing or flagged in the dirty map, and wait at most five seconds for
 * it. Writes go through saveEntries, which upserts rows in one transaction and flags each written
 * id dirty so the next read reloads it. The typed getters find one item by id inside a JSON array
 * of an entry's config and return the caller's default on any miss or error. One shared instance
 * is created lazily through InstanceHolder.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    private static final String TAG;
    private static final int DEFAULT_LIMIT;

    private ConfigDbHelper dbHelper;
    /**
     * Cache of loaded entries by config id; a missing key means the entry has not been loaded yet,
     * or its load failed.
     */
    private ConcurrentHashMap<String, ConfigEntry> entries;
    /**
     * True marks an id whose stored row was rewritten after it was cached, so the cached copy must
     * be reloaded before use; false is set after each successful load.
     */
    private ConcurrentHashMap<String, Boolean> dirty;
    /**
     * Runs once, from InstanceHolder's static initializer, and reads the application context at
     * that moment to build the database helper.
     */
    private ConfigManager() {
        this.entries = new ConcurrentHashMap<String, ConfigEntry>();
        this.dirty = new ConcurrentHashMap<String, Boolean>();
        Context ctx = AppContextHolder.getContext();
        this.dbHelper = new ConfigDbHelper(ctx);
    }

    /**
     * Blocks the calling thread until the load task finishes on the executor or five seconds pass,
     * then caches a non-null result and clears its dirty flag.
     */
    public void loadEntry(String configId) {
        LoadEntryTask task = new LoadEntryTask(this,configId);
        FutureTask<ConfigEntry> future = new FutureTask<ConfigEntry>(task);
        TaskExecutor.execute(future);
        try {
            ConfigEntry entry = future.get(5, TimeUnit.SECONDS);
            // A null result leaves both maps untouched, so a dirty id stays dirty and is retried
            // on the next read.
            if (entry != null) {
                this.entries.put(configId, entry);
                this.dirty.put(configId, false);
                if (Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244),
                            Base64DecryptUtils.decrypt(new byte[]{}, 32) + configId
                            + Base64DecryptUtils.decrypt(new byte[]{}, 30) + entry.toString());
                }
            }
        }catch (Exception e) {
            // Timeouts, interruption and task failures all end here, and the cache keeps whatever
            // it held before the call.
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                    Base64DecryptUtils.decrypt(new byte[]{}, 254) + e.toString());
        }
    }

    /**
     * Returns the cached entry, reloading it first when it is absent or flagged dirty.
     */
    public ConfigEntry getEntry(String configId) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 46),
                HexDecryptUtils.decrypt(new byte[]{}, 242) + configId);
        // An empty or null id returns null without touching the cache or starting a load.
        if (TextUtils.isEmpty(configId)) {
            return null;
        }

        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 224),
                Base64DecryptUtils.decrypt(new byte[]{}, 215) + dirty
                + Base64DecryptUtils.decrypt(new byte[]{}, 11) + entries.get(configId));
        try {
            // Lazy loading
            if (this.entries.get(configId) == null ||
                (this.dirty.containsKey(configId) && this.dirty.get(configId))) {
                loadEntry(configId);
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                    Base64DecryptUtils.decrypt(new byte[]{}, 201) + e.getMessage());
        }
        // Read after the load attempt, so this is the fresh entry, the older stale one if the
        // reload failed, or null if none was ever loaded.
        return this.entries.get(configId);
    }

    /**
     * Returns 0 both when the entry or its config is missing and when the config lacks that key.
     */
    public int getConfigInt(String configId) {
        ConfigEntry entry = getEntry(configId);
        if (entry != null && entry.config != null) {
            return entry.config.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 165));
        }
        return 0;
    }

    public String getExtra(String configId) {
        ConfigEntry entry = getEntry(configId);
        if (entry != null && entry.config != null) {
            return entry.config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 241));
        }
        return "";
    }

    /**
     * Returns "" only when no entry exists; an entry whose value is null yields null.
     */
    public String getValue(String configId) {
        ConfigEntry entry = getEntry(configId);
        if (entry != null) {
            return entry.value;
        }
        return "";
    }

    /**
     * Yields false when the key is absent, and optBoolean also yields false when the stored value
     * is not a boolean.
     */
    public boolean isEnabled(String configId, String key) {
        boolean result = false;
        try {
            ConfigEntry entry = getEntry(configId);
            if (entry != null && entry.config != null) {
                if (entry.config.has(key)) {
                    result = entry.config.optBoolean(key);
                }
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                    HexDecryptUtils.decrypt(new byte[]{}, 145) + e.toString());
        }
        return result;
    }

    /**
     * Unlike the two-argument form, getBoolean throws on a missing or non-boolean key, so the
     * exception path keeps defValue; the other typed getters below follow the same pattern.
     */
    public boolean isEnabled(String configId, String offlineItemId, String key, boolean defValue) {
        boolean value = defValue;
        try {
            JSONObject offlineItem = findConfigItem(configId, offlineItemId);
            if (offlineItem != null) {
                value = offlineItem.getBoolean(key);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 124),
                        HexDecryptUtils.decrypt(new byte[]{}, 129));
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                    HexDecryptUtils.decrypt(new byte[]{}, 122) + e.toString());
        }
        return value;
    }

    public int getInt(String configId, String offlineItemId, String key, int defValue) {
        int value = defValue;
        try {
            JSONObject offlineItem = findConfigItem(configId, offlineItemId);
            if (offlineItem != null) {
                value = offlineItem.getInt(key);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 67),
                        HexDecryptUtils.decrypt(new byte[]{}, 75));
            }
        }catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 45),
                    HexDecryptUtils.decrypt(new byte[]{}, 84) + e.toString());
        }
        return value;
    }

    public long getLong(String configId, String offlineItemId, String key, long defValue) {
        long value = defValue;
        try {
            JSONObject offlineItem = findConfigItem(configId, offlineItemId);
            if (offlineItem != null) {
                value = offlineItem.getLong(key);
            } else {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 40),
                        HexDecryptUtils.decrypt(new byte[]{}, 105));
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                    Base64DecryptUtils.decrypt(new byte[]{}, 62) + e.toString());
        }
        return value;
    }

    public double getDouble(String configId, String offlineItemId, String key, double defValue) {
        double value = defValue;
        try {
            JSONObject offlineItem = findConfigItem(configId, offlineItemId);
            if (offlineItem != null) {
                value = offlineItem.getDouble(key);
            } else {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                        Base64DecryptUtils.decrypt(new byte[]{}, 87));
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 190),
                    HexDecryptUtils.decrypt(new byte[]{}, 101) + e.toString());
        }
        return value;
    }

    public String getString(String configId, String offlineItemId, String key, String defValue) {
        String value = defValue;
        try {
            JSONObject offlineItem = findConfigItem(configId, offlineItemId);
            if (offlineItem != null) {
                value = offlineItem.getString(key);
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 106),
                        Base64DecryptUtils.decrypt(new byte[]{}, 75));
            }
        }catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 251),
                    Base64DecryptUtils.decrypt(new byte[]{}, 22) + e.toString());
        }
        return value;
    }

    /**
     * Resolves a sample count for one event: a per-event value found by findConfigItem wins,
     * otherwise the entry's sampleCount, otherwise DEFAULT_LIMIT.
     */
    public long getSampleCount(String appId, String eventName) {
        if (TextUtils.isEmpty(appId)) {
            return DEFAULT_LIMIT;
        }

        try {
            // Reads the cache directly, so unlike getEntry this step only loads a missing entry
            // and ignores the dirty flag; findConfigItem inside getInt checks the flag again.
            ConfigEntry entry = entries.get(appId);
            if (entry == null) {
                loadEntry(appId);
            }
            entry = entries.get(appId);
            if (entry != null) {
                // -1 marks "no per-event value": a missing item or key throws inside getInt and
                // keeps this default. For example, with no item for eventName and
                // entry.sampleCount of 30, the method returns 30. A stored value of -1 is treated
                // the same way.
                int count = getInt(appId, eventName, Base64DecryptUtils.decrypt(new byte[]{}, 154), -1);
                if (count == -1) {
                    entry = entries.get(appId);
                    if (entry != null) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                                HexDecryptUtils.decrypt(new byte[]{}, 219) + entry.sampleCount);
                        return entry.sampleCount;
                    }
                }
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 164),
                        Base64DecryptUtils.decrypt(new byte[]{}, 69) + count);
                return count;
            }
        }catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 233),
                    HexDecryptUtils.decrypt(new byte[]{}, 88) + e.toString());
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 178),
                Base64DecryptUtils.decrypt(new byte[]{}, 143));
        // Reached when appId has no entry even after the load attempt, or when an exception
        // escapes.
        return DEFAULT_LIMIT;
    }

    /**
     * Reads a rate from the JSON and keeps it only within 0..DEFAULT_LIMIT; anything outside is
     * replaced by DEFAULT_LIMIT rather than clamped. With the limit of 100, 40 gives 40, 150 gives
     * 100, and -5 gives 100; a missing key also gives 100.
     */
    public static int getSampleRate(JSONObject jsonObject) {
        int res = DEFAULT_LIMIT;
        try {
            int tmp = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 138), DEFAULT_LIMIT);
            if (tmp >= 0 && tmp <= DEFAULT_LIMIT) {
                res = tmp;
            }
        }catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                    Base64DecryptUtils.decrypt(new byte[]{}, 36) + e.getMessage());
        }
        return res;
    }

    /**
     * Returns the item in the entry's config array whose id field equals offlineItemId, or null
     * when either id is empty, no entry loads, the array is absent, or nothing matches.
     */
    private JSONObject findConfigItem(String configId, String offlineItemId) {
        Object result = null;

        if (!TextUtils.isEmpty(configId) && !TextUtils.isEmpty(offlineItemId)) {
            try {
                if (this.entries.get(configId) == null
                        || (this.dirty.containsKey(configId) && this.dirty.get(configId))) {
                    loadEntry(configId);
                }
                ConfigEntry entry = this.entries.get(configId);
                if (entry != null) {
                    JSONObject entryExtra = entry.config;
                    if (entryExtra != null) {
                        JSONArray extraArray = entryExtra.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 215));
                        if (extraArray != null) {
                            // Scans in order and stops at the first match, so when ids are
                            // duplicated the earlier item wins.
                            for (int i = 0; i < extraArray.length(); ++i) {
                                JSONObject item = extraArray.getJSONObject(i);
                                if (TextUtils.equals(offlineItemId,
                                        item.optString(HexDecryptUtils.decrypt(new byte[]{}, 31)))) {
                                    if (Logger.debugEnabled) {
                                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 112),
                                                HexDecryptUtils.decrypt(new byte[]{}, 69)
                                                + (item != null ? item.toString() : ""));
                                    }
                                    result = item;
                                    break;
                                }
                            }
                        }
                    }
                }
            }catch (Exception e) {
                // A JSON error during the scan, such as a non-object array element, ends the
                // search and returns null.
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 22),
                        HexDecryptUtils.decrypt(new byte[]{}, 57) + e.toString());
            }
        }

        return (JSONObject) result;
    }

    /**
     * Writes each entry as one row keyed by appId; all rows commit together or none do.
     */
    private void saveEntries(ArrayList<ConfigEntry> entries) {
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getWritableDatabase();
            db.beginTransaction();

            String selection = HexDecryptUtils.decrypt(new byte[]{}, 172);
            for(ConfigEntry entry : entries) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 50), entry.appId);
                contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 51), entry.timestamp);

                // A null config or value is left out of the ContentValues, so an update keeps that
                // column's old content and an insert leaves it to the table's default.
                if (entry.config != null) {
                    contentValues.put(Base64DecryptUtils.decrypt(new byte[]{}, 236), entry.config.toString());
                }
                if (entry.value != null) {
                    contentValues.put(HexDecryptUtils.decrypt(new byte[]{}, 241), entry.value);
                }

                // Check if already exists, if yes, update it
                long numEntries = DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 254),
                        selection, new String[] { entry.appId });
                // Counts matching rows first to choose between update and insert, because the
                // table is written by appId and not by a database-level upsert.
                if (numEntries > 0) {
                    int i = db.update(Base64DecryptUtils.decrypt(new byte[]{}, 226), contentValues, selection,
                            new String[] { entry.appId });
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 215),
                            HexDecryptUtils.decrypt(new byte[]{}, 190) + i);
                } else {
                    long l = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 39), null, contentValues);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                            HexDecryptUtils.decrypt(new byte[]{}, 127) + l);
                }
                // Set per entry before the commit, so if a later entry fails and the transaction
                // rolls back, earlier ids still end up flagged dirty and are simply reloaded.
                this.dirty.put(entry.appId, true);
            }
            // Without this mark, endTransaction rolls back every row written in the loop.
            db.setTransactionSuccessful();
        }catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 164),
                    HexDecryptUtils.decrypt(new byte[]{}, 126), e);
        } finally {
            // db stays null when opening the database threw, and then there is no transaction to
            // end.
            if (db != null) {
                try {
                    db.endTransaction();
                }catch (Exception e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 10),
                            HexDecryptUtils.decrypt(new byte[]{}, 233) + e);
                }
            }
        }
    }

    /**
     * Holder whose static initializer builds the instance on first access, relying on JVM class
     * initialization for a single, thread-safe construction.
     */
    public static class InstanceHolder {
        private static final ConfigManager INSTANCE;

        static {
            INSTANCE = new ConfigManager();
        }

        private InstanceHolder() {}

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Queues the save and returns at once; the save runs on the executor thread, possibly after
     * later reads.
     */
    public void saveEntriesAsync(ArrayList<ConfigEntry> entries) {
        Runnable saveEntriesTask = new SaveEntriesTask(this, entries);
        TaskExecutor.execute(saveEntriesTask);
    }

    /**
     * Waits with no timeout until the reload task ends; failures are printed, not rethrown.
     */
    public void reloadAndWait(String task) {
        Runnable reloadTask = new ReloadTask(this, task);
        FutureTask<Void> future = new FutureTask<Void>(reloadTask, null);
        TaskExecutor.execute(future);
        try {
            future.get();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        TAG = null;
        // Upper bound for sample rates and the fallback sample count.
        DEFAULT_LIMIT = 100;
    }

    /**
     * Exposes the private helper to code holding a manager reference.
     */
    public static ConfigDbHelper getDbHelper(ConfigManager config) {
        return config.dbHelper;
    }

    /**
     * Runs the save synchronously on the caller's thread, unlike saveEntriesAsync.
     */
    public static void saveEntriesOf(ConfigManager config, ArrayList<ConfigEntry> entries) {
        config.saveEntries(entries);
    }
}
