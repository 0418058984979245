package AppInfo.NativeAdView.sdk.ad.internal.analytics;

/** An ad event's sizes and metrics. */
public class EventParams {
    public int width;
    public int height;
    public int cacheBitmap;
    public int DecryptUtils;
    public int context;
    public int classLookup;
}
