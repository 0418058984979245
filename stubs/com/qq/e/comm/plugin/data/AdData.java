// Stand-in for the GDT SDK's parsed ad (the ad-list view of it; not rebuilt): plain fields the SDK fills.
package com.qq.e.comm.plugin.data;

import com.qq.e.comm.plugin.ad.AdPosType;

public class AdData {
    public int interactionType;
    public int productType;
    public String packageName;
    public long receiveTime;
    public int expireMinutes;
    public AdPosType adType;
    public String posId;
    public String appId;
    public boolean directDownload;

    public int getInteractionType() {
        return interactionType;
    }

    public int getProductType() {
        return productType;
    }

    public boolean isAppAd() {
        return packageName != null && packageName.length() > 0;
    }

    public AppInfo getAppInfo() {
        return new AppInfo(packageName);
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public boolean hasReceiveTime() {
        return receiveTime > 0;
    }

    public int getExpireMinutes() {
        return expireMinutes;
    }

    public AdPosType getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public static class AppInfo {
        private final String packageName;

        public AppInfo(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
