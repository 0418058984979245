package adsdk.core.core.core.core.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class DownloadDirUtils {

    /** The folder downloads go to (the app's external files folder of the downloader's type), or null when there is none. */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(HexDecryptUtils.decrypt(new byte[]{}, 22));
        return dir == null ? null : dir.getAbsolutePath();
    }
}
