// Stand-in for the GDT SDK's ad request description (not rebuilt): placement id and kind.
package com.qq.e.comm.plugin.ad;

public class AdRequestInfo {
    private final String posId;
    private final AdPosType adType;

    public AdRequestInfo(String posId, AdPosType adType) {
        this.posId = posId;
        this.adType = adType;
    }

    public String getPosId() {
        return posId;
    }

    public AdPosType getAdType() {
        return adType;
    }
}
