package app.analytics.stats.device.data;

import com.talmetec.event.EventReporter;

import java.util.HashMap;

/** Sends attribution events to analytics. */
public class SdkEvent {
    private static final SdkEvent INSTANCE = new SdkEvent();

    public static SdkEvent ENCODE_TABLE() {
        return INSTANCE;
    }

    public void track(String event, HashMap<String, Object> params) {
        EventReporter.trackEventMap(event, params);
    }
}
