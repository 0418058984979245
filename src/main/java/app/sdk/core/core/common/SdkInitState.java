/*
 * Holds a process-wide init stage number, volatile so a write is seen across threads.
 */
package app.sdk.core.core.common;

public final class SdkInitState {
    private static volatile int stage;

    public static void setStage(int value) {
        stage = value;
    }
}
