/*
 * Handles a tap on a download notification. It reads a URL from an intent extra and looks up the
 * file the download manager saved for that URL. It hands that file to the APK installer only when
 * the file exists. A missing URL or a missing file ends the call without doing anything.
 */
package com.crrcik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;

import app.sdk.core.feature.util.ApkInstaller;
import app.widget.progress.download.notification.DownloadNotificationManager;

/** A tap on a download notification: a finished download goes to the installer. */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 66));
        File file = url == null ? null : DownloadNotificationManager.getInstance(context).getDownloadedFile(url);
        if (file != null && file.exists()) {
            ApkInstaller.install(context, file);
        }
    }
}
