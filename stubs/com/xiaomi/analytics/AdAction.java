// Stand-in for the analytics SDK's ad action: an event with parameters and the monitor URLs to ping.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdAction {
    private final String event;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> monitors = new ArrayList<>();

    public AdAction(String event) {
        this.event = event;
    }

    public AdAction addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitors.addAll(urls);
        return this;
    }

    public String getEvent() { return event; }

    public Map<String, String> getParams() { return params; }

    public List<String> getAdMonitors() { return monitors; }
}
