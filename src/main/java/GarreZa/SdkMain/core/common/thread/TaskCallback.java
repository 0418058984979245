package GarreZa.SdkMain.core.common.thread;

public interface TaskCallback {
    /**
     * Called after the task's work has run.
     */
    void onFinish(BaseTask adTask);

    /**
     * Called before the task's work runs.
     */
    void onStart(BaseTask adTask);
}
