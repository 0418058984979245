// Stand-in for the OneTrack SDK's event callback: receives an event's name and JSON text.
package com.xiaomi.onetrack.api;

public interface EventListener {
    void onEvent(String eventName, String event);
}
