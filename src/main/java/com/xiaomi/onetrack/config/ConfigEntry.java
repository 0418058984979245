/*
 * Mutable holder of one app's config row. LoadEntryTask sets sampleCount, to 100 when config is
 * null, while ConfigUpdater leaves it at 0; toString prints every field.
 */
package com.xiaomi.onetrack.config;

import org.json.JSONObject;

/**
 * One app's cloud config row.
 */
public class ConfigEntry {
    public String appId;
    public long timestamp;
    public JSONObject config;
    public String value;
    public int sampleCount;

    @Override
    public String toString() {
        return "ConfigEntry{appId=" + appId + ", timestamp=" + timestamp + ", config=" + config
                + ", value=" + value + ", sampleCount=" + sampleCount + "}";
    }
}
