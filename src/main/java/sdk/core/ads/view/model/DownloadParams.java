package sdk.core.ads.view.model;

/** The parameters of one download that the in-app browser hands to the download manager. */
public class DownloadParams {
    public int flags;
    public int slot;
    public int mode;
    public int priority;
    public String title;
    public String url;
}
