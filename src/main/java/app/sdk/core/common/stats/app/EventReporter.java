package app.sdk.core.common.stats.app;

import android.content.Context;

import java.util.HashMap;

/** Reports the SDK's statistics events to analytics. */
public class EventReporter {
    public void onEvent(Context context, String event, HashMap<String, String> params) {
        com.talmetec.event.EventReporter.trackEventStrings(event, params);
    }
}
