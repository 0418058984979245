package adsdk.core.core.core.core.download;

/** What a downloader tells about its job. */
public interface AdListener {

    void onStart(SdkEvent downloader);

    void onFinish(SdkEvent downloader);

    void onProgress(SdkEvent downloader, int percent);

    void onSuccess(SdkEvent downloader, String filePath);

    void onFailed(SdkEvent downloader, int code);
}
