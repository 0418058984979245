/*
 * Keeps the ads that have started showing in a list guarded by the instance lock, and reports the
 * activity that ActivityTracker currently holds.
 */
package ads.agent.core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ads.agent.base.base.core.ActivityTracker;
import ads.agent.core.common.Singleton;

/** The ads that have started showing, and the activity to fall back on. */
public class RunningAds extends Singleton {
    private final List<AdItem> runningAds = new ArrayList<>();

    public static RunningAds instance() {
        return (RunningAds) Singleton.getInstance(RunningAds.class);
    }

    public synchronized void addAd(AdItem ad) {
        runningAds.add(ad);
    }

    public synchronized void removeAd(AdItem ad) {
        // Removes by identity, since AdItem does not override equals.
        runningAds.remove(ad);
    }

    public synchronized List<AdItem> getRunningAds() {
        // Hands out a copy, so callers can iterate while others add or remove.
        return new ArrayList<>(runningAds);
    }

    public Activity currentActivity() {
        return ActivityTracker.instance().getActivity();
    }
}
