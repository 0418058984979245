package app.ui;

import com.talmetec.event.EventReporter;

public class ScreenEventTracker {

    /** Reports a step of an SDK screen to the game's analytics. */
    public static void trackEvent(String eventId) {
        EventReporter.trackEvent(eventId);
    }
}
