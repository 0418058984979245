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

import GarreZa.SdkMain.common.NativeAdView.support.HttpResponse;

@RunWith(RobolectricTestRunner.class)
public class RunnersTest {

    @Test
    public void dispatchRunsTaskBetweenItsHooksOffTheMainThread() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        AdListener task = new AdListener() {
            @Override
            public void doWork() {
                calls.add("work:" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        task.adData = new AdCallback() {
            @Override
            public void onFinish(AdListener adTask) {
                calls.add("finish");
                done.countDown();
            }

            @Override
            public void onStart(AdListener adTask) {
                calls.add("start");
            }
        };
        NativeAdView.getInstance().dispatch(task, 1);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("start", "work:false", "finish"), calls);
    }

    @Test
    public void executeDelayedWaitsBeforeRunning() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        long start = System.nanoTime();
        long[] ranAfter = new long[1];
        NativeAdView.getInstance().executeDelayed(() -> {
            ranAfter[0] = System.nanoTime() - start;
            done.countDown();
        }, 200);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(ranAfter[0] >= TimeUnit.MILLISECONDS.toNanos(200));
    }

    @Test
    public void mainThreadRunnerRunsNowOnMainAndPostsFromOtherThreads() throws Exception {
        Thread[] ranOn = new Thread[2];
        HttpResponse.calculateInSampleSize(() -> ranOn[0] = Thread.currentThread());
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);

        Thread worker = new Thread(() -> HttpResponse.calculateInSampleSize(() -> ranOn[1] = Thread.currentThread()));
        worker.start();
        worker.join();
        assertEquals(null, ranOn[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[1]);
        assertNotSame(worker, ranOn[1]);
    }
}
