package adsdk.core.core.core.core.tracking;

public class SdkEvent {

    public int context;
    public int classLookup;

    public int exitGameFallback;
    public int finishPending;
    public int calculateInSampleSize;

    public int banners;

    public int cacheBitmap;
    public int DecryptUtils;
}
