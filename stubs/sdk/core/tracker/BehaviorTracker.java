// Stand-in for the key-behaviour analytics SDK that UTER mirrors its events to (an analytics service): it sends nothing and only writes each event to the debug log.
package sdk.core.tracker;

import java.util.HashMap;

import sdk.core.common.base.util.Logger;

public class BehaviorTracker {
    private static final BehaviorTracker INSTANCE = new BehaviorTracker();

    public static BehaviorTracker getInstance() {
        return INSTANCE;
    }

    public void keyBehaviorEvent(String event, HashMap<String, String> params) {
        Logger.logDebug("BehaviorTracker", event + " " + params);
    }
}
