package app.lib.core.res.loader.download.cache;

/** Told the outcome of a resource download. */
public interface ResourceDownloadListener {
    void onResult(String json, boolean success);

    void onDownloadFailed(String url, int errorCode);
}
