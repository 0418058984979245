/*
 * Callback that receives an event's numeric id, tag, name and key-value data.
 */
package app.analytics.events.ads.listeners;

import java.util.HashMap;

public interface EventCallback {

    void onEvent(int eventId, String eventTag, String eventName, HashMap<String, Object> map);
}
