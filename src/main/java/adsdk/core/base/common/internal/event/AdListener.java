package adsdk.core.base.common.internal.event;

/** What the downloader of one ad tells about its job. */
public interface AdListener {

    void onStart(SdkEvent downloader);

    void onMessage(SdkEvent downloader, String msg);

    void onFinish(SdkEvent downloader);

    void onResult(SdkEvent downloader, int code);

    void onStatusChanged(SdkEvent downloader, int code);

    void a(int position);

    void a();

    void onInstallSuccess();

    void onInstallStart();
}
