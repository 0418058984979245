/*
 * Keeps a per-type count under the instance lock and logs the new total on each call; for example,
 * the third recordLoad("banner") stores and logs 3.
 */
package ads.agent.core.base;

import java.util.HashMap;

import ads.agent.base.core.util.Logger;
import ads.agent.core.common.Singleton;

/** Counts the loads handed to controllers, per ad type. */
public class LoadTracker extends Singleton {
    private final HashMap<String, Integer> loads = new HashMap<>();

    public static LoadTracker instance() {
        return (LoadTracker) Singleton.getInstance(LoadTracker.class);
    }

    public synchronized void recordLoad(String type) {
        Integer count = loads.get(type);
        // The first load of a type starts at 1; a null type is counted under the null key.
        loads.put(type, count == null ? 1 : count + 1);
        Logger.logDebug("LoadTracker", type + " loads " + loads.get(type));
    }
}
