// Stand-in for the MiMo ad SDK's ad description BaseAdInfo: the fields the project reads, filled from the ad server's JSON by
// Gson, or an id with its asset URLs.
package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class BaseAdInfo {
    private long id;
    private String upId;
    private String actionUrl;
    private String launchActivity;
    private String h5Template;
    private boolean videoAd;
    private String appPrivacy;
    private String appPermission;
    private String packageName;
    private String adPassBack;
    private List<String> clickMonitorUrls;
    private List<String> viewMonitorUrls;
    private List<String> playMonitorUrls;
    private List<String> stopMonitorUrls;
    private List<String> finishMonitorUrls;
    private long refreshInterval;
    private int circulationMaxTime;
    private String templateType;
    private transient JSONArray dspWeight;
    private boolean useMsaDiskLruCache;
    private long downloadStartTime;
    private String imgLocalPath;
    private String videoUrl;
    private String videoLocalPath;
    private String adMark;
    private String summary;
    private String bannerText;
    private final List<String> assetUrls = new ArrayList<>();

    public BaseAdInfo() {
    }

    public BaseAdInfo(long id, String... assetUrls) {
        this.id = id;
        for (String url : assetUrls) {
            this.assetUrls.add(url);
        }
    }

    public String getFirstAssetUrl() {
        return assetUrls.isEmpty() ? null : assetUrls.get(0);
    }

    public String getAssetImageUrl() { return getFirstAssetUrl(); }

    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }

    public void setImgLocalPath(String imgLocalPath) { this.imgLocalPath = imgLocalPath; }

    public long getId() { return id; }

    /** A copy made through the ad's JSON form. */
    public BaseAdInfo cloneByJson() { return GsonHolder.b().fromJson(GsonHolder.b().toJson(this), BaseAdInfo.class); }

    public void setDownloadStartTime(long downloadStartTime) { this.downloadStartTime = downloadStartTime; }

    public long getDownloadStartTime() { return downloadStartTime; }

    public String getUpId() { return upId; }

    public void setLaunchActivity(String launchActivity) { this.launchActivity = launchActivity; }

    public void setLaunchActivity(android.app.Activity activity) { this.launchActivity = activity.getClass().getName(); }

    public String getH5Template() { return h5Template; }

    public boolean isVideoAd() { return videoAd; }

    public String getAppPrivacy() { return appPrivacy; }

    public String getAppPermission() { return appPermission; }

    public String getActionUrl() { return actionUrl; }

    public String getPackageName() { return packageName; }

    public String getAdPassBack() { return adPassBack; }

    public String getTemplateType() { return templateType; }

    public JSONArray getDspWeight() { return dspWeight; }

    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }

    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }

    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }

    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }

    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }

    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }

    public void setCirculationMaxTime(int circulationMaxTime) { this.circulationMaxTime = circulationMaxTime; }

    public String getImgLocalPath() { return imgLocalPath; }

    public String getVideoUrl() { return videoUrl; }

    public void setVideoLocalPath(String videoLocalPath) { this.videoLocalPath = videoLocalPath; }

    public String getAdMark() { return adMark; }

    public String getSummary() { return summary; }

    public String getBannerText() { return bannerText; }
}
