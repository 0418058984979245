// Stand-in for the Xiaomi Analytics tracker (an analytics service, not rebuilt): it logs and keeps the actions it is handed.
package com.xiaomi.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final List<Action> TRACKED = new ArrayList<>();
    private final String id;

    Tracker(String id) {
        this.id = id;
    }

    public static Tracker getInstance() {
        return new Tracker("default");
    }

    public void track(Action action) {
        track("default", action);
    }

    public void track(String channel, Action action) {
        track(channel, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String channel, Action action, LogEvent.IdType idType) {
        Log.d("Analytics", id + "/" + channel + " " + idType + " " + action.params);
        synchronized (TRACKED) {
            TRACKED.add(action);
        }
    }

    public static List<Action> tracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED);
        }
    }
}
