/*
 * Callbacks a FileDownloader fires as its job moves through states.
 */
package adsdk.core.core.core.core.download;

/** What a downloader tells about its job. */
public interface DownloadListener {

    void onStart(FileDownloader downloader);

    void onFinish(FileDownloader downloader);

    void onProgress(FileDownloader downloader, int percent);

    void onSuccess(FileDownloader downloader, String filePath);

    /**
     * FileDownloader passes -100 here for every failure it reports.
     */
    void onFailed(FileDownloader downloader, int code);
}
