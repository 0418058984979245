/*
 * Defines the contract an analytics backend fulfils: event recording with or without string
 * parameters, key-value, location and purchase reporting, plus hooks that mirror the Activity
 * lifecycle and onActivityResult. Subclasses must implement every abstract method, and
 * isInitialized lets callers check readiness for a given Context.
 */
package app.analytics.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AbstractTracker {

    /**
     * Concrete with an empty body, so map events are dropped unless a subclass overrides it,
     * whereas recordEventWithParams must always be implemented.
     */
    public void recordEventWithMap(Context context, String eventName, HashMap<String, String> params) {
    }

    public abstract boolean isInitialized(Context context);

    public abstract void recordEventWithParams(Context context, String eventName, HashMap<String, String> params);

    public abstract void recordEvent(Context context, String eventName);

    public abstract void recordKeyValue(Context context, String key, String value);

    public abstract void recordLocation(double latitude, double longitude, int accuracy);

    public abstract void recordPurchase(double amount, String currency, int quantity, double price, int source);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivityPause(Activity activity);

    public abstract void onActivityDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


}
