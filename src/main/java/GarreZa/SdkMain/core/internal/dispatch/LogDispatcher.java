package GarreZa.SdkMain.core.internal.dispatch;

import android.util.Log;

/** Hands the SDK's log lines to Android's log at their priority. */
public final class LogDispatcher {
    private static final LogDispatcher INSTANCE = new LogDispatcher();

    public static LogDispatcher getInstance() {
        return INSTANCE;
    }

    public void log(int priority, String tag, String message, Throwable tr) {
        Log.println(priority, tag, tr == null ? message : message + '\n' + Log.getStackTraceString(tr));
    }
}
