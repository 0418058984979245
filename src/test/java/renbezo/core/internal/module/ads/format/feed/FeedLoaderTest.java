/*
 * Drives MimoFeedAdLoader against a local HTTP server and checks the order of its FeedLoadListener
 * callbacks. The server answers /ads with ad JSON whose single asset URL is built from the
 * request's query, so "/ads?image" points at /image.png and "/ads?missing" at /missing.png; every
 * other path returns "PNG". The listener turns each callback into a string in a blocking queue,
 * and next takes them one at a time while pumping the main looper. setUp clears the static
 * AdResourceCache instance and tearDown clears AdServerRequest.serverUrl, so tests do not share
 * this static state.
 */
package renbezo.core.internal.module.ads.format.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miui.zeus.mimo.sdk.FeedAd;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;

import sdk.core.core.core.core.cache.download.AdResourceCache;

@RunWith(RobolectricTestRunner.class)
public class FeedLoaderTest {
    HttpServer server;
    String base;
    /**
     * Callbacks may come from a thread other than the test's, so a thread-safe queue carries them
     * to next.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    final FeedAd.FeedLoadListener listener = new FeedAd.FeedLoadListener() {
        public void onAdRequestSuccess() { events.add("requested"); }
        public void onAdResourceCached() { events.add("cached"); }
        public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + " " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Nulls the static cache instance so this test does not start from one left behind by
        // another test.
        AdResourceCache.instance = null;
        // Port 0 picks a free port; base is read back after start and is used both by the tests
        // and by the handler when it builds asset URLs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For "/ads?image" the body is
            // {"code":0,"adInfos":[{"id":3,"assetUrls":["<base>/image.png"]}]}.
            String body = path.equals("/ads") ? "{\"code\":0,\"adInfos\":[{\"id\":3,\"assetUrls\":[\"" + base + "/"
                    + exchange.getRequestURI().getQuery() + ".png\"]}]}" : "PNG";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Only /missing.png gets 404, so the "missing" ad fails at the image step after its
            // request has already succeeded.
            exchange.sendResponseHeaders(path.equals("/missing.png") ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdServerRequest.serverUrl = null;
    }

    /**
     * Polls up to 500 times for 20 ms each, idling the main looper before every poll, so about 10
     * seconds pass before it gives null; a null then fails the assertEquals, or makes split throw
     * in the last check.
     */
    private String next() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String event = events.poll(20, TimeUnit.MILLISECONDS);
            if (event != null) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void feedAdIsRequestedAndItsImageCachedOrTheLoadFails() throws Exception {
        AdServerRequest.serverUrl = base + "/ads?image";
        new MimoFeedAdLoader().loadAd("tag-1", listener);
        assertEquals("requested", next());
        assertEquals("cached", next());

        AdServerRequest.serverUrl = base + "/ads?missing";
        new MimoFeedAdLoader().loadAd("tag-2", listener);
        assertEquals("requested", next());
        // 3000 and "image not loaded" are the code and message the loader reports when the asset
        // download returns 404.
        assertEquals("failed 3000 image not loaded", next());

        AdServerRequest.serverUrl = base + "/nowhere";
        new MimoFeedAdLoader().loadAd("tag-3", listener);
        // /nowhere answers "PNG", which is not ad JSON; only the word "failed" is checked, not the
        // code or message that follow it.
        assertEquals("failed", next().split(" ")[0]);
    }
}
