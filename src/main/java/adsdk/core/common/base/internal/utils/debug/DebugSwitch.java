/*
 * Holds two process-wide flags; volatile means a write from one thread is seen by readers on other
 * threads.
 */
package adsdk.core.common.base.internal.utils.debug;

/** The SDK's debug and log switches. */
public final class DebugSwitch {
    public static volatile boolean logEnabled;
    public static volatile boolean debug;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }
}
