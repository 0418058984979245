/*
 * Receives each status from ActivateMonitor.notifyStatus; ActivatePromptStyleA closes itself when
 * done is true.
 */
package AppInfo.sdk.ad.internal.core.common;

public interface ActivateListener {
    void onStatusChanged(boolean done);
}
