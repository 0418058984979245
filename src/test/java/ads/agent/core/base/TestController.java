/*
 * Each override and both agents only append a fixed tag to the shared static calls list, so tests
 * can assert which calls arrived and in what order. AdManager creates this class from its name,
 * and ads whose name field is "test" are handled by it. The video agent's open also calls finish()
 * on the request cast to AdItem, which is how tests produce a completed reward. init always
 * returns true.
 */
package ads.agent.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ads.agent.core.impl.BannerAgent;
import ads.agent.core.impl.RewardVideoAgent;

/** A network adapter as the config names one: its agents record what the controller hands them. */
public class TestController extends AbstractAdController {
    /**
     * Static, so it collects from every instance and outlives a test; each test clears it before
     * use.
     */
    public static final List<String> calls = new ArrayList<>();

    public TestController() {
        baseBannerAgent = new BannerAgent() {
            public void loadAd(AdRequest r) { calls.add("banner.load " + r.getRequestId()); }
            // open passes a fresh View to cb.bindView under the name "slot", the container in
            // which AdManagerTest then finds one child.
            public void open(AdRequest r, AdViewCallback cb) { calls.add("banner.open"); cb.bindView(new android.view.View(cb.getActivity()), "slot"); }
            public void close(AdRequest r) { calls.add("banner.close"); }
            public void clearTimeout(String id) { calls.add("banner.timeout " + id); }
        };
        baseRewardVideoAgent = new RewardVideoAgent() {
            public void loadAd(AdRequest r) { calls.add("video.load"); }
            // The request is cast to AdItem, so the caller must pass AdItem instances; finish()
            // completes the ad, which tests see as a reward event.
            public void open(AdRequest r) { calls.add("video.open"); ((AdItem) r).finish(); }
            public void close(AdRequest r) { calls.add("video.close"); }
            public void clearTimeout(String id) { calls.add("video.timeout " + id); }
        };
    }

    @Override
    public String getName() {
        // Matches the name=test field of the tests' ad descriptions; an ad naming anything else
        // fails to load.
        return "test";
    }

    @Override
    public boolean init(Activity activity) {
        calls.add("init");
        return true;
    }

    @Override
    public void checkAD(AdRequest adRequest) {
        calls.add("check " + adRequest.getRequestId());
    }

    @Override
    public void onResume() {
        calls.add("resume");
    }

    @Override
    public void onPause() {
        calls.add("pause");
    }

    @Override
    public void applicationOnCreate(Application application) {
        calls.add("appCreate");
    }

    @Override
    public void applicationAttachBaseContext(Application base, Context context) {
        calls.add("appAttach");
    }
}
