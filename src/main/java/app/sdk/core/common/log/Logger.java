package app.sdk.core.common.log;

import android.util.Log;

public final class Logger {

    public static void logDebugWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}
