package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.request.AdRequest;

/** Holds the requests that wait for the ad service's answer. */
public class AdRequestQueue {
    public final List<AdRequest> pending = new CopyOnWriteArrayList<>();

    public void register(AdRequest request) {
        pending.add(request);
    }
}
