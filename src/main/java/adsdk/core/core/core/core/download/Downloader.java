package adsdk.core.core.core.core.download;

/** A file downloader that reports to an {@link DownloadListener}. */
public interface Downloader {

    void setListener(DownloadListener listener);

    void download(String url, String name);

    void checkPending();
}
