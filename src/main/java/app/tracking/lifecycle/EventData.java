/*
 * Describes an event by its name, its count and a map of string attributes supplied through
 * setAttributes.
 */
package app.tracking.lifecycle;

import java.util.HashMap;

public class EventData {
    public void setAttributes(HashMap<String, String> hashMap) {
        throw null;
    }
    public String getEventName() {
        throw null;
    }

    public int getCount() {
        throw null;
    }
}
