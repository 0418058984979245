// Stand-in for the GDT SDK's loaded-ad description (not rebuilt): placement id, kind and express flag.
package com.qq.e.comm.plugin.ad;

public class AdInfo {
    private final String posId;
    private final int adType;
    private final boolean express;

    public AdInfo(String posId, int adType, boolean express) {
        this.posId = posId;
        this.adType = adType;
        this.express = express;
    }

    public String getPosId() {
        return posId;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isExpress() {
        return express;
    }
}
