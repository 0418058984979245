/*
 * Counts the game's ad requests and passes each one on to the ad manager's showLayout. The count
 * lives only in memory, so it restarts at zero with the process.
 */
package app.sdk.common.core;

import app.sdk.core.common.log.Logger;

/** Entry of the game's "show an ad now" requests. */
public class AdController {
    private static final AdController INSTANCE = new AdController();
    private int showRequests;

    public static AdController getInstance() {
        return INSTANCE;
    }

    public synchronized void tryShowAd() {
        showRequests++;
        Logger.logDebugWithTag("AdController", "show request " + showRequests);
        // Runs while holding this object's lock, so concurrent requests reach showLayout one at a
        // time.
        ads.agent.core.base.AdManager.instance().showLayout();
    }

    public synchronized int getShowRequests() {
        return showRequests;
    }
}
