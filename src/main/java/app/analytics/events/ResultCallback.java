/*
 * Declares an abstract callback whose one hook receives an Application and returns a boolean.
 */
package app.analytics.events;

import android.app.Application;

public abstract class ResultCallback {
    public abstract boolean calculateInSampleSize(Application act);
}
