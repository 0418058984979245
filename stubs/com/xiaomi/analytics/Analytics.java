// Stand-in for the Xiaomi Analytics entry point (an analytics service, not rebuilt): trackers by id and a debug flag.
package com.xiaomi.analytics;

import android.content.Context;

public class Analytics {
    private static Analytics instance;
    private boolean debugOn;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public Tracker getTracker(String id) {
        return new Tracker(id);
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public boolean isDebugOn() {
        return debugOn;
    }
}
