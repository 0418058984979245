/*
 * Runs AdRequestLoader against a loopback HTTP server on /ads whose reply body is whatever answer
 * holds when the request is served, and whose handler waits on the gate latch. setUp stores the
 * server address in the application's meta-data, then idles the main looper; tearDown clears
 * AdServerRequest.serverUrl. Each AdRequest's listener puts its ad list or AdError into results,
 * which the tests poll with a 10 second limit. The handler also records the highest number of
 * requests it was serving at once.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.mediation.platform.mimo.internal.loader.AdRequestLoader;
import adsdk.mediation.platform.mimo.internal.loader.model.AdRequest;
import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;
import adsdk.mediation.platform.mimo.internal.util.error.AdError;

@RunWith(RobolectricTestRunner.class)
public class MimoLoaderTest {
    private HttpServer server;
    /**
     * Volatile because handler threads read it while the test thread changes it between requests.
     */
    private volatile String answer;
    /**
     * Starts open, with count 0, so replies go out at once; the concurrency test swaps in a closed
     * latch.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger maxInFlight = new AtomicInteger();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.createContext("/ads", exchange -> {
            // inFlight counts handlers inside this block and maxInFlight keeps its peak: if nine
            // are waiting and a tenth arrives, maxInFlight rises to 10 unless it was already
            // higher.
            maxInFlight.accumulateAndGet(inFlight.incrementAndGet(), Math::max);
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            inFlight.decrementAndGet();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // the setting, in the application's meta-data: the ad SDK reads it as the application's start finishes
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("mimo.server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so a later test does not keep the server URL from this one.
        AdServerRequest.serverUrl = null;
    }

    private AdRequest request(String id) {
        return new AdRequest(id, "0", new AdRequest.Listener() {
            public void onAdLoaded(List<BaseAdInfo> ads) { results.add(ads); }
            public void onAdFailed(AdError error) { results.add(error); }
        });
    }

    @Test
    public void adsAreParsedAndErrorsMapped() throws Exception {
        AdRequestLoader loader = new AdRequestLoader();
        // The second ad has no actionUrl yet is still returned, so both entries count.
        answer = "{\"code\":0,\"adInfos\":[{\"packageName\":\"a.b\",\"actionUrl\":\"http://127.0.0.1/a\"},{\"packageName\":\"c.d\"}]}";
        loader.loadAd(request("p1"));
        List<?> ads = (List<?>) results.poll(10, TimeUnit.SECONDS);
        assertEquals(2, ads.size());
        assertEquals("a.b", ((BaseAdInfo) ads.get(0)).getPackageName());

        answer = "{\"code\":300255,\"message\":\"m\"}";
        loader.loadAd(request("p2"));
        // Server code 300255 is not passed through but reported as error 2002.
        assertEquals(2002, ((AdError) results.poll(10, TimeUnit.SECONDS)).getCode());

        answer = "{\"code\":7,\"message\":\"bad\"}";
        loader.loadAd(request("p3"));
        AdError error = (AdError) results.poll(10, TimeUnit.SECONDS);
        // Other nonzero codes are passed through as they are, with the server's message.
        assertEquals(7, error.getCode());
        assertEquals("bad", error.getMessage());

        // Without a server URL the load fails with code -1.
        AdServerRequest.serverUrl = null;
        loader.loadAd(request("p4"));
        assertEquals(-1, ((AdError) results.poll(10, TimeUnit.SECONDS)).getCode());
    }

    @Test
    public void atMostTenRequestsRunAtOnce() throws Exception {
        AdRequestLoader loader = new AdRequestLoader();
        answer = "{\"code\":0,\"adInfos\":[{}]}";
        gate = new CountDownLatch(1);
        for (int i = 0; i < 12; i++) {
            loader.loadAd(request("p" + i));
        }
        // Checked straight after the twelve calls: ten requests run against the closed gate and
        // the last two wait in waitingRequests.
        assertEquals(2, loader.waitingRequests.size());
        // The pause lets the running requests reach the handler before the gate opens.
        Thread.sleep(300);
        gate.countDown();
        for (int i = 0; i < 12; i++) {
            // All twelve succeed, including the two that had to wait.
            assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof List);
        }
        assertTrue(maxInFlight.get() <= 10);
        // runningRequests is polled for up to about 10 seconds, because it may still hold entries
        // right after the last callback.
        for (int i = 0; i < 1000 && loader.runningRequests.size() > 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(0, loader.runningRequests.size());
    }
}
