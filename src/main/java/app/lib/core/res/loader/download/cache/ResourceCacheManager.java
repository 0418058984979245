package app.lib.core.res.loader.download.cache;

/** The resource cache: serves a URL's cached file, and downloads it into the cache when it has none. */
public class ResourceCacheManager {
    public final CacheStore cacheStore;
    public final BaseDownloader downloader;

    public ResourceCacheManager(final CacheStore cacheStore, BaseDownloader downloader) {
        this.cacheStore = cacheStore;
        this.downloader = downloader;
        downloader.setListener(new ResourceDownloadListener() {
            @Override
            public void onResult(String url, boolean success) {
                cacheStore.finish(url, success);
            }

            @Override
            public void onDownloadFailed(String url, int errorCode) {
                cacheStore.finish(url, false);
            }
        });
    }

    /** The path of the URL's cached file, or null when it is not cached. */
    public String getPath(String url) {
        return cacheStore.load(url);
    }

    /** Downloads the URL into the cache unless it is cached or being downloaded. */
    public void load(String url) {
        if (cacheStore.load(url) != null) {
            return;
        }
        String target = cacheStore.beginWrite(url);
        if (target != null) {
            downloader.startDownload(url, target, false, false);
        }
    }
}
