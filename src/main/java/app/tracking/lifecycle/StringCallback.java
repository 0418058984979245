/*
 * Single-method listener that hands one String value to its receiver.
 */
package app.tracking.lifecycle;

public interface StringCallback {
    void onValue(String value);
}
