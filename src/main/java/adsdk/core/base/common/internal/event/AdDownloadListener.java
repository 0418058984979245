package adsdk.core.base.common.internal.event;

/** What the downloader of one ad tells about its job. */
public interface AdDownloadListener {

    void onStart(AdDownloader downloader);

    void onMessage(AdDownloader downloader, String msg);

    void onFinish(AdDownloader downloader);

    void onResult(AdDownloader downloader, int code);

    void onStatusChanged(AdDownloader downloader, int code);

    void a(int position);

    void a();

    void onInstallSuccess();

    void onInstallStart();
}
