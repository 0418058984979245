package GarreZa.SdkMain.core.common.thread;

public interface AdCallback {
    /**
     * Called after the task's work has run.
     */
    void onFinish(AdListener adTask);

    /**
     * Called before the task's work runs.
     */
    void onStart(AdListener adTask);
}
