/*
 * Single-method listener through which callers receive an EventData value.
 */
package app.tracking.lifecycle;

public interface EventDataCallback {
    void onEvent(EventData value);
}
