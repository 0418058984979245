package app.analytics.lifecycle;

/** The callback an SDK delegate answers through (BaseActivityDelegate). */
public interface DelegateCallback {
}
