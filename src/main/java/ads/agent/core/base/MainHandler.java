package ads.agent.core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ads.agent.base.base.core.ActivityTracker;
import ads.agent.core.common.Singleton;

/** The ads that have started showing, and the activity to fall back on. */
public class MainHandler extends Singleton {
    private final List<NtpClient> runningAds = new ArrayList<>();

    public static MainHandler context() {
        return (MainHandler) Singleton.getInstance(MainHandler.class);
    }

    public synchronized void addAd(NtpClient ad) {
        runningAds.add(ad);
    }

    public synchronized void removeAd(NtpClient ad) {
        runningAds.remove(ad);
    }

    public synchronized List<NtpClient> getRunningAds() {
        return new ArrayList<>(runningAds);
    }

    public Activity currentActivity() {
        return ActivityTracker.instance().getActivity();
    }
}
