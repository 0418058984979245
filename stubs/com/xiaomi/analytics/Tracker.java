// Stand-in for the analytics SDK's tracker: it keeps the ad actions it is given and logs, under the tag "Analytics",
// those sent to a tracker id (no analytics service here).
package com.xiaomi.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final List<AdAction> TRACKED = new ArrayList<>();

    private final String id;

    public Tracker() {
        this(null);
    }

    Tracker(String id) {
        this.id = id;
    }

    public static Tracker getInstance() {
        return new Tracker();
    }

    public void track(String channel, Action action) {
        track(channel, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String channel, Action action, LogEvent.IdType idType) {
        Log.d("Analytics", id + "/" + channel + " " + idType + " " + action.getParams());
    }

    public void track(AdAction action) {
        synchronized (TRACKED) {
            TRACKED.add(action);
        }
    }

    public static List<AdAction> tracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }
}
