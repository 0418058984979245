package sdk.core.tracker;

import java.util.HashMap;

import sdk.core.common.base.util.Logger;

/** Key-behaviour log: each key behaviour event that the analytics fan-out mirrors, written to the debug log. */
public class BehaviorTracker {
    private static final BehaviorTracker INSTANCE = new BehaviorTracker();

    public static BehaviorTracker getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        Logger.logDebug("BehaviorTracker", event + " " + params);
    }
}
