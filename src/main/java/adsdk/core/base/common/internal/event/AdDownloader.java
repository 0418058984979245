package adsdk.core.base.common.internal.event;

import android.content.Context;

import adsdk.core.core.core.core.download.DownloadListener;
import adsdk.core.core.core.core.download.FileDownloader;

/**
 * The downloader of one ad: the file downloader with the ad's action (its URL and package name).
 * The file downloader's callbacks reach the ad's listener: progress as onStatusChanged, the saved
 * path as onMessage, then onResult 0, or onResult with the failure code.
 */
public class AdDownloader extends FileDownloader {
    public String actionUrl;
    public String packageName;

    public AdDownloader(Context context) {
        super(context);
    }

    public void setAction(String actionUrl, String packageName) {
        this.actionUrl = actionUrl;
        this.packageName = packageName;
    }

    public void setAdListener(final AdDownloadListener adListener) {
        setListener(new DownloadListener() {
            @Override
            public void onStart(FileDownloader downloader) {
                adListener.onStart(AdDownloader.this);
            }

            @Override
            public void onFinish(FileDownloader downloader) {
                adListener.onFinish(AdDownloader.this);
            }

            @Override
            public void onProgress(FileDownloader downloader, int percent) {
                adListener.onStatusChanged(AdDownloader.this, percent);
            }

            @Override
            public void onSuccess(FileDownloader downloader, String filePath) {
                adListener.onMessage(AdDownloader.this, filePath);
                adListener.onResult(AdDownloader.this, 0);
            }

            @Override
            public void onFailed(FileDownloader downloader, int code) {
                adListener.onResult(AdDownloader.this, code);
            }
        });
    }
}
