/*
 * Tests AdImageLoader against a loopback HTTP server that serves one 8 by 8 PNG on /img but holds
 * every request until the release latch opens. Because replies are held back, two loads of one URL
 * overlap, so the first test can show they share a single request. It then shows that a third load
 * is answered from the file recorded in cachedFilePaths with no new request. Each Listener records
 * its results and whether they arrived on the main looper, which await keeps pumping while it
 * polls.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.core.ads.common.image.AdImageLoader;

@RunWith(RobolectricTestRunner.class)
public class AdImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Counted down once by the first test; until then each handler waits up to 10 seconds, and
     * afterwards every request goes straight through.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private String base;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A pooled executor keeps a handler that is blocked on the latch from stopping the server
        // from accepting the next request.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/img", exchange -> {
            requests.incrementAndGet();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static class Listener implements AdImageLoader.AdImageListener {
        final List<Object> results = Collections.synchronizedList(new ArrayList<>());
        final List<Boolean> onMain = Collections.synchronizedList(new ArrayList<>());

        public void onLoaded(String url, Bitmap bitmap) {
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            results.add(bitmap);
        }

        public void onError(String url, String msg) {
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
            results.add(msg);
        }
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 seconds, idling the main looper each round so
     * callbacks posted there run; on timeout it returns quietly and the following get(0) fails
     * instead.
     */
    private static void await(Listener listener, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && listener.results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bitmapIsFetchedOnceForBothListenersThenServedFromDisk() throws Exception {
        AdImageLoader loader = new AdImageLoader();
        Listener first = new Listener();
        Listener second = new Listener();
        String url = base + "/img/a.png";
        loader.loadImage(RuntimeEnvironment.getApplication(), url, first);
        loader.loadImage(RuntimeEnvironment.getApplication(), url, second);
        // Both loads are issued before the latch opens, so the second arrives while the first
        // fetch is still held.
        release.countDown();
        await(first, 1);
        await(second, 1);
        assertTrue(first.results.get(0) instanceof Bitmap);
        assertTrue(second.results.get(0) instanceof Bitmap);
        assertEquals(List.of(true), first.onMain);
        // Two listeners are served by one request: the second load joined the fetch already in
        // flight.
        assertEquals(1, requests.get());

        assertNotNull(loader.cachedFilePaths.get(url));
        assertTrue(new File(loader.cachedFilePaths.get(url)).isFile());
        Listener third = new Listener();
        loader.loadImage(RuntimeEnvironment.getApplication(), url, third);
        await(third, 1);
        assertTrue(third.results.get(0) instanceof Bitmap);
        // Still one request, so the third bitmap was read from the cached file.
        assertEquals(1, requests.get());
    }

    @Test
    public void unreachableImageIsAnError() throws Exception {
        // Stopping the server before the load makes the connection fail; the error still has to be
        // delivered on the main looper.
        server.stop(0);
        Listener listener = new Listener();
        new AdImageLoader().loadImage(RuntimeEnvironment.getApplication(), base + "/img/b.png", listener);
        await(listener, 1);
        assertTrue(listener.results.get(0) instanceof String);
        assertEquals(List.of(true), listener.onMain);
    }
}
