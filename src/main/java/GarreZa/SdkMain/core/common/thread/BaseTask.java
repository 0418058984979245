/*
 * Runs a subclass's doWork between optional onStart and onFinish callbacks.
 */
package GarreZa.SdkMain.core.common.thread;

public abstract class BaseTask implements Runnable {

    public TaskCallback callback;
    /**
     * run never touches it; subclasses or callers set it.
     */
    public int state = 0;

    @Override
    public void run() {
        if (callback != null) {
            callback.onStart(this);
        }
        // If doWork throws, onFinish is skipped.
        doWork();
        if (callback != null) {
            callback.onFinish(this);
        }
    }

    abstract public void doWork();

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
