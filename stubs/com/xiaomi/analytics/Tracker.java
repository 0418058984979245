// Stand-in for the Xiaomi Analytics tracker (an analytics service, not rebuilt): it logs what it is handed.
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    private final String id;

    Tracker(String id) {
        this.id = id;
    }

    public void track(String channel, Action action) {
        track(channel, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String channel, Action action, LogEvent.IdType idType) {
        Log.d("Analytics", id + "/" + channel + " " + idType + " " + action.params);
    }
}
