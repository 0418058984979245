package app.sdk.game.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the game SDK's background work, one task after another. */
public class TaskExecutor {
    private static final TaskExecutor EXECUTOR = new TaskExecutor();
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public static TaskExecutor getExecutor() {
        return EXECUTOR;
    }

    public void post(Runnable task) {
        service.execute(task);
    }
}
