package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common;

/** A file downloader: subclasses fetch, and report each URL once done through these hooks. */
public abstract class AbstractDownloader {
    /** Base download timeout in milliseconds. */
    public static int baseTimeout = AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NetworkConfig.baseTimeout;

    public abstract void loadImage(String url, String path, boolean overwrite, boolean shouldCache);

    /** The URL's download ended with the code (-1: failed). */
    public void onLoadFinished(String url, int code) {
        Logger2.debug("Downloader", "finished " + url + " " + code);
    }

    /** The URL's file is in place. */
    public void onCached(String url, boolean overwrite) {
        Logger2.debug("Downloader", "cached " + url);
    }
}
