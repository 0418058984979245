package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.request;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.model.AdSlotInfo;

/** A request for an ad slot, answered through its callback. */
public class AdRequest {
    public final Callback callback;

    public AdRequest(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(AdSlotInfo slotInfo);
    }
}
