package app.sdk.core.common.stats;

import app.sdk.core.common.stats.app.EventReporter;

/** The SDK's statistics: the reporter its events go through. */
public class StatsManager {
    public static EventReporter reporter = new EventReporter();
}
