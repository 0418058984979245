// Stand-in for the analytics SDK's ad action: an event (and optional tag) with parameters and the monitor URLs to ping.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    private final String tag;
    private final String event;
    private final List<String> monitors = new ArrayList<>();

    public AdAction(String event) {
        this(null, event);
    }

    public AdAction(String tag, String event) {
        this.tag = tag;
        this.event = event;
    }

    @Override
    public AdAction addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }

    public AdAction addAdMonitor(List<String> urls) {
        monitors.addAll(urls);
        return this;
    }

    public String getTag() { return tag; }

    public String getEvent() { return event; }

    public List<String> getAdMonitors() { return monitors; }
}
