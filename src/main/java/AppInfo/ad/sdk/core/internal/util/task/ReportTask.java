/*
 * Subclasses put their work in runTask. run catches any Exception from it and logs it with the
 * task's tag and message, so the exception does not escape the executing thread. Errors that are
 * not Exceptions still propagate.
 */
package AppInfo.ad.sdk.core.internal.util.task;

import AppInfo.ad.sdk.core.internal.util.Logger2;

/** A background job that logs its failure under its tag. */
public abstract class ReportTask implements Runnable {
    public final String tag;
    public final String message;

    public ReportTask(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public abstract void runTask() throws Exception;

    @Override
    public void run() {
        try {
            runTask();
        } catch (Exception e) {
            Logger2.logError(tag, message, e);
        }
    }
}
