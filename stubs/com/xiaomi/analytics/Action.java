// Stand-in for the Xiaomi Analytics action (an analytics service, not rebuilt): a set of named parameters.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Action {
    private final Map<String, String> params = new LinkedHashMap<>();

    public Action addParam(String key, int value) {
        return addParam(key, String.valueOf(value));
    }

    public Action addParam(String key, long value) {
        return addParam(key, String.valueOf(value));
    }

    public Action addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> getParams() { return params; }
}
