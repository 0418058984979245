// Stand-in for the MiMo ad SDK's ad record (an ad service): the fields an ad answer carries.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    public String templateType;
    public String imgLocalPath;
    public String adMark;
    public String summary;
    public String bannerText;

    public String getTemplateType() {
        return templateType;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public String getAdMark() {
        return adMark;
    }

    public String getSummary() {
        return summary;
    }

    public String getBannerText() {
        return bannerText;
    }
}
