package adsdk.core.base.common.internal.event;

import android.content.Context;

/**
 * The downloader of one ad: the file downloader with the ad's action (its URL and package name).
 * The file downloader's callbacks reach the ad's listener: progress as onStatusChanged, the saved
 * path as onMessage, then onResult 0, or onResult with the failure code.
 */
public class SdkEvent extends adsdk.core.core.core.core.download.SdkEvent {
    public String actionUrl;
    public String packageName;

    public SdkEvent(Context context) {
        super(context);
    }

    public void setAction(String actionUrl, String packageName) {
        this.actionUrl = actionUrl;
        this.packageName = packageName;
    }

    public void setAdListener(final AdListener adListener) {
        setListener(new adsdk.core.core.core.core.download.AdListener() {
            @Override
            public void onStart(adsdk.core.core.core.core.download.SdkEvent downloader) {
                adListener.onStart(SdkEvent.this);
            }

            @Override
            public void onFinish(adsdk.core.core.core.core.download.SdkEvent downloader) {
                adListener.onFinish(SdkEvent.this);
            }

            @Override
            public void onProgress(adsdk.core.core.core.core.download.SdkEvent downloader, int percent) {
                adListener.onStatusChanged(SdkEvent.this, percent);
            }

            @Override
            public void onSuccess(adsdk.core.core.core.core.download.SdkEvent downloader, String filePath) {
                adListener.onMessage(SdkEvent.this, filePath);
                adListener.onResult(SdkEvent.this, 0);
            }

            @Override
            public void onFailed(adsdk.core.core.core.core.download.SdkEvent downloader, int code) {
                adListener.onResult(SdkEvent.this, code);
            }
        });
    }
}
