// Stand-in for the analytics SDK's tracker: it keeps the actions it is given (no analytics service here).
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private static final List<AdAction> TRACKED = new ArrayList<>();

    public static Tracker getInstance() {
        return new Tracker();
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
