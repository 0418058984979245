package app.core.lifecycle.dialog.guard;

import app.lifecycle.dialog.sdk.work.TimeFormatter;

/** Texts of the anti-addiction guard. */
public class AccessGuard {
    /** The time text of a number of seconds. */
    public static String getText(int seconds) {
        return TimeFormatter.formatDuration(seconds);
    }
}
