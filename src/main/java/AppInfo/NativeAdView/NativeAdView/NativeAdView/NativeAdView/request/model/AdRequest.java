package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.model;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.request.AdRequestCallback;

/** A request for the ads of one slot: how many, the slot, its ad-type flag, and who hears the answer. */
public class AdRequest {
    public int adCount;
    public String slotId;
    public String flag;
    public AdRequestCallback callback;
}
