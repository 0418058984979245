/*
 * Opens the system package installer for a file, exposing it through the app's FileProvider
 * authority (package name plus ".fileprovider") with read permission granted, and logs instead of
 * throwing on any failure.
 */
package app.sdk.core.feature.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded package to the system installer. */
public class ApkInstaller {
    public static void install(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK lets a non-activity context start the installer.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logDebugFallback("install", e.toString());
        }
    }
}
