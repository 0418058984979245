package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.request;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.AdLoadListener;

/** A request for the ads of one tag: how many, the tag, its ad type, and who hears the answer. */
public class AdRequest {
    public int adCount;
    public String tagId;
    public String adType;
    public AdLoadListener listener;
}
