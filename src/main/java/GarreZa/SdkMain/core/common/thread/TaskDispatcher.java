/*
 * Runs tasks on one of three thread pools owned by a shared instance. dispatch picks the
 * single-thread, cached or two-thread fixed pool by a code, and submit always uses the cached
 * pool. execute and executeDelayed wrap a plain Runnable in a task that sleeps, logs its state and
 * then runs it. The pools are built in the instance initializer, so each instance, including any
 * made through the public constructor, owns its own three pools.
 */
package GarreZa.SdkMain.core.common.thread;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import GarreZa.SdkMain.core.internal.log.Logger;

public class TaskDispatcher {
    public TaskDispatcher() {
    }

    /**
     * The nested holder creates INSTANCE when it is first initialized, which happens on the first
     * call to getInstance.
     */
    public static final class InstanceHolder {
        public static final TaskDispatcher INSTANCE = new TaskDispatcher();

        public static TaskDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static TaskDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public ExecutorService fixedExecutor = null;

    public ExecutorService cachedExecutor = null;

    public ExecutorService singleExecutor = null;

    {
        fixedExecutor = Executors.newFixedThreadPool(2);
        cachedExecutor = Executors.newCachedThreadPool();
        singleExecutor = Executors.newSingleThreadExecutor();
    }

    // 1: single thread, 2: cached pool, 3: fixed pool; any other value is ignored
    public void dispatch(BaseTask adTask, int methodO) {
        switch (methodO) {
            case 1:
                singleExecutor.execute(adTask);
                break;
            case 3:
                fixedExecutor.execute(adTask);
                break;
            case 2:
                cachedExecutor.execute(adTask);
                break;
            default:
                return;
        }
    }

    public void submit(BaseTask adTask) {
        dispatch(adTask, 2);
    }

    public void execute(Runnable runnable) {
        executeDelayed(runnable, 0L);
    }

    public void executeDelayed(Runnable task, long delay) {
        if (task != null) {
            BaseTask adTask = new BaseTask() {
                @Override
                public void doWork() {
                    try {
                        // The delay is spent sleeping on the pool thread itself, so a long delay
                        // keeps one cached-pool thread busy. If the sleep is interrupted, the
                        // stack trace is printed and the task still runs at once.
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String logMessage = Base64DecryptUtils.decrypt(new byte[]{}, 88) + getState();
                    Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 121), logMessage);
                    task.run();
                }
            };
            // state holds the creation time in epoch seconds
            adTask.setState(Long.valueOf(System.currentTimeMillis() / 1000L).intValue());
            submit(adTask);
        }
    }
}
