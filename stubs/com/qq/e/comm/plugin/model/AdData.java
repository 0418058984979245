// Stand-in for the GDT SDK's ad model (the rendering/bidding view of it; not rebuilt): plain fields the SDK fills.
package com.qq.e.comm.plugin.model;

public class AdData {
    public int type;
    public String colorKey;
    public AdConfig adConfig;
    public AdSpec spec;
    public String placementId;
    public int posType;
    public String bidResultUrl;
    public String bidStatusUrl;
    public String adId;
    public String posId;

    public int getType() {
        return type;
    }

    public String getColorKey() {
        return colorKey;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdSpec getSpec() {
        return spec;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPosType() {
        return posType;
    }

    public String getBidResultUrl() {
        return bidResultUrl;
    }

    public String getBidStatusUrl() {
        return bidStatusUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getPosId() {
        return posId;
    }
}
