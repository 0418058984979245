/*
 * Checks three ways work moves between threads: TaskDispatcher running a BaseTask between its
 * TaskCallback hooks, TaskDispatcher delaying a Runnable, and MainThreadHelper running code on the
 * main looper. The first two tests wait on a CountDownLatch capped at five seconds, so work that
 * never runs fails an assertTrue instead of hanging the suite. The third test drains the main
 * looper by hand with shadowOf(...).idle(), because Robolectric's main looper runs posted work
 * only when told to.
 */
package GarreZa.SdkMain.core.common.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import GarreZa.SdkMain.common.NativeAdView.support.MainThreadHelper;

@RunWith(RobolectricTestRunner.class)
public class RunnersTest {

    @Test
    public void dispatchRunsTaskBetweenItsHooksOffTheMainThread() throws Exception {
        // Entries are added from whatever threads the dispatcher uses and read later by the test
        // thread, so a list that tolerates concurrent writers is used.
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        BaseTask task = new BaseTask() {
            @Override
            public void doWork() {
                // Records whether doWork ran on the main looper; the expected entry "work:false"
                // means it ran on some other thread.
                calls.add("work:" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        // The callback is assigned before dispatch, since the task may start running as soon as
        // dispatch is called.
        task.callback = new TaskCallback() {
            @Override
            public void onFinish(BaseTask adTask) {
                calls.add("finish");
                // Counting down only in onFinish makes the await below return after the whole
                // start, work, finish sequence has been recorded.
                done.countDown();
            }

            @Override
            public void onStart(BaseTask adTask) {
                calls.add("start");
            }
        };
        TaskDispatcher.getInstance().dispatch(task, 1);
        // await returns false after five seconds if onFinish never fires, which fails the test
        // rather than blocking it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Comparing the whole list pins both order and count: onStart first, doWork once, onFinish
        // last.
        assertEquals(List.of("start", "work:false", "finish"), calls);
    }

    @Test
    public void executeDelayedWaitsBeforeRunning() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        long start = System.nanoTime();
        // A one-element array lets the lambda store a result, and the latch's countDown and await
        // pair makes that write visible to the test thread.
        long[] ranAfter = new long[1];
        TaskDispatcher.getInstance().executeDelayed(() -> {
            ranAfter[0] = System.nanoTime() - start;
            done.countDown();
        }, 200);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Only a lower bound is checked: 200 ms is 200,000,000 ns, and any later run still passes.
        assertTrue(ranAfter[0] >= TimeUnit.MILLISECONDS.toNanos(200));
    }

    @Test
    public void mainThreadRunnerRunsNowOnMainAndPostsFromOtherThreads() throws Exception {
        Thread[] ranOn = new Thread[2];
        // Called on the test thread, which Robolectric makes the main looper's thread, so the
        // runnable must run at once and be visible on the next line.
        MainThreadHelper.runOnMainThread(() -> ranOn[0] = Thread.currentThread());
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);

        // From a worker thread the call must post to the main looper instead of running inline.
        Thread worker = new Thread(() -> MainThreadHelper.runOnMainThread(() -> ranOn[1] = Thread.currentThread()));
        worker.start();
        worker.join();
        // The worker has already finished, yet nothing has run, which shows the runnable was
        // queued rather than run on the worker.
        assertEquals(null, ranOn[1]);
        // Draining the main looper runs the queued runnable, which must then report the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[1]);
        assertNotSame(worker, ranOn[1]);
    }
}
