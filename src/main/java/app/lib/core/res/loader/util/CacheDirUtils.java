package app.lib.core.res.loader.util;

import android.content.Context;

import java.io.File;

/** Directories of the resource loader. */
public class CacheDirUtils {
    /** The path of the named directory in the app's cache directory. */
    public static String getCacheSubdir(Context context, String name) {
        return new File(context.getCacheDir(), name).getPath();
    }
}
