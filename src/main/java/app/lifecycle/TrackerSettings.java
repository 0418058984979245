/*
 * Abstract tracker settings: enabled and logging flags, plus start and stop hooks.
 */
package app.lifecycle;

import android.content.Context;

public abstract class TrackerSettings {
    public boolean enabled;
    public boolean logging;
    public abstract void start(Context context);
    public abstract void stop(Context context);
}
