package AppInfo.sdk.ad.internal.core.activate;

/** The app that an activation prompt names, and how long the prompt stays (ms). */
public class ActivateInfo {
    public final String appName;
    public final long showDuration;

    public ActivateInfo(String appName, long showDuration) {
        this.appName = appName;
        this.showDuration = showDuration;
    }

    public String getAppName() {
        return appName;
    }

    public long getShowDuration() {
        return showDuration;
    }
}
