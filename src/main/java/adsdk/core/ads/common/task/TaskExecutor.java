/*
 * Runs BackgroundTask jobs on one shared pool of two threads made at class load; further tasks
 * wait in the pool's queue.
 */
package adsdk.core.ads.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's background executor. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
