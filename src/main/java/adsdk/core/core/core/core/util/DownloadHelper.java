/*
 * Opens a local file through the app's file provider, with its MIME type taken from the file
 * extension.
 */
package adsdk.core.core.core.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public final class DownloadHelper {

    /** Opens a downloaded file (an APK installs) with the app that handles its type. */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        // The authority is the package name plus a fixed suffix, and it must match a provider
        // declared for the app or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".adsdk.files", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An unknown extension falls back to the APK type, so such files are offered to the
        // package installer.
        intent.setDataAndType(uri, type != null ? type : "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start it, and the read grant lets the receiving app
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
