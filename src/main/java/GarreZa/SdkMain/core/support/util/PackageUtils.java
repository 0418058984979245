package GarreZa.SdkMain.core.support.util;

import android.content.Context;

public final class PackageUtils {

    /** The id the app's configuration is filed under: its package name. */
    public static String getPackageId(Context context) {
        return context.getPackageName();
    }
}
