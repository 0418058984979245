// Stand-in for the Xiaomi Analytics ad action: an event (with an optional tag), its parameters and the monitor URLs to ping.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdAction extends Action {
    public final String tag;
    public final String event;
    private final List<String> monitors = new ArrayList<>();

    public AdAction(String event) {
        this(null, event);
    }

    AdAction(String tag, String event) {
        this.tag = tag;
        this.event = event;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitors.addAll(urls);
        return this;
    }

    public String getEvent() { return event; }

    public Map<String, Object> getParams() { return params; }

    public List<String> getAdMonitors() { return monitors; }
}
