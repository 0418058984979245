/*
 * Writes the message at debug level to the Android log under the given tag.
 */
package ad.common.core.internal.util;

import android.util.Log;

public final class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
