/*
 * Forwards an attribution event name and its parameter map to EventReporter.trackEventMap through
 * one eagerly created shared instance.
 */
package app.analytics.stats.device.data;

import com.talmetec.event.EventReporter;

import java.util.HashMap;

/** Sends attribution events to analytics. */
public class AttributionSender {
    private static final AttributionSender INSTANCE = new AttributionSender();

    public static AttributionSender getInstance() {
        return INSTANCE;
    }

    public void track(String event, HashMap<String, Object> params) {
        EventReporter.trackEventMap(event, params);
    }
}
