// Stand-in for the GDT SDK's server-config store (not rebuilt): values the server would push are kept
// in memory, globally and per placement (posId); a per-placement value wins over the global one.
package com.qq.e.comm.plugin.core.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigManager {

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> posValues = new ConcurrentHashMap<>();
    private volatile boolean networkInfoEnabled = true;

    public void put(String key, Object value) {
        values.put(key, String.valueOf(value));
    }

    public void put(String key, String posId, Object value) {
        Map<String, String> map = posValues.get(posId);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            posValues.put(posId, map);
        }
        map.put(key, String.valueOf(value));
    }

    public void clear() {
        values.clear();
        posValues.clear();
    }

    public String getString(String key) {
        return values.get(key);
    }

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value == null ? defValue : value;
    }

    public int getInt(String key, int defValue) {
        return toInt(values.get(key), defValue);
    }

    public int getInt(String key, String posId, int defValue) {
        Map<String, String> map = posId == null ? null : posValues.get(posId);
        String value = map == null ? null : map.get(key);
        return value != null ? toInt(value, defValue) : getInt(key, defValue);
    }

    public int getPosInt(String posId, String key, int defValue) {
        return getInt(key, posId, defValue);
    }

    public boolean isNetworkInfoEnabled() {
        return networkInfoEnabled;
    }

    private static int toInt(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
