package app.core.sdk.dialog.ui.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import app.core.sdk.common.callback.AdCallback;
import app.sdk.core.feature.util.ApkInstaller;

import GarreZa.SdkMain.core.NativeAdView.download.DownloadScheduler;

/** The dialog's actions: downloads and installs the recommended app, showing the progress on the dialog. */
public class AppInstallHandler {
    public AdCallback callback;

    public AppInstallHandler(AdCallback callback) {
        this.callback = callback;
    }

    /** Downloads the package at url, then hands it to the installer. */
    public void startInstall(Activity activity, String url, AdDialogBuilder.AdInfo adInfo, TextView messageView, ProgressBar progressBar, int position) {
        startDownload(activity, url, adInfo, null, messageView, progressBar, position);
    }

    /** Downloads the package at url, showing its progress and errors, then hands it to the installer. */
    public void startDownload(Activity activity, String url, AdDialogBuilder.AdInfo adInfo, TextView titleView,
                              final TextView messageView, final ProgressBar progressBar, int position) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadScheduler downloads = DownloadScheduler.getInstance(activity.getApplicationContext());
        long id = downloads.startDownload(new DownloadScheduler.DownloadRequest(url).setUrl(url).setDeleteFileOnCancel(true));
        downloads.putListener(id, event -> {
            if (event.getType() == 1 && progressBar != null) {
                progressBar.setProgress(event.getProgress());
            } else if (event.getType() == 2) {
                ApkInstaller.install(activity, new File(event.getContent()));
            } else if (event.getType() == 3 && messageView != null) {
                messageView.setText(event.getContent());
            }
        });
    }
}
