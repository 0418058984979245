// Stand-in for the Xiaomi Analytics action factory.
package com.xiaomi.analytics;

public class Actions {
    public static AdAction newAdAction(String event) {
        return new AdAction(null, event);
    }

    public static AdAction newAdAction(String tag, String event) {
        return new AdAction(tag, event);
    }

    public static Action newCustomAction() {
        return new Action();
    }
}
