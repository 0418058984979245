// Stand-in for the GDT SDK's ad model with landing extras (not rebuilt): deep link, kind, download state.
package com.qq.e.comm.plugin.adinfo;

import com.qq.e.comm.plugin.model.AdData;

public class ExtraAdInfo extends AdData {
    public String deepLink;
    public int adType;
    public boolean downloaded;
    public com.qq.e.comm.plugin.data.AdData adData;

    public String getDeepLink() {
        return deepLink;
    }

    public int getAdType() {
        return adType;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public com.qq.e.comm.plugin.data.AdData getAdData() {
        return adData;
    }
}
