package app.analytics.lifecycle;

/** A request or result handler that an SDK delegate hands out (BaseActivityDelegate). */
public interface DelegateHandler {
}
