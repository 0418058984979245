/*
 * Exercises AdResourceCache, built with a real ResourceCacheIndex and RetryDownloader, against a
 * local HTTP server that serves "PNGDATA" at /banner.png and 404 for every other path. Each test
 * calls loadAsync, waits up to 10 seconds for the listener's "cached <url>" or "failed <url>"
 * event, then checks what getPath answers. The cases are a first download, a file already at the
 * index's path, a failed download, and a download result reported as unsuccessful after a success.
 */
package sdk.core.core.core.core.cache.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdResourceCacheTest {
    private HttpServer server;
    private String base;
    /**
     * Built fresh for each test in start, so no cached entry carries over between tests.
     */
    private AdResourceCache clock;
    /**
     * Listener callbacks may arrive on another thread than the test's, so a blocking queue hands
     * them over and lets poll wait with a timeout.
     */
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/banner.png");
            byte[] body = (found ? "PNGDATA" : "no").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        clock = new AdResourceCache(new ResourceCacheIndex(), new RetryDownloader());
        clock.addListener(new AdResourceCache.CacheListener() {
            @Override
            public void onCached(String adSource) {
                events.add("cached " + adSource);
            }

            @Override
            public void onFailed(String adSource) {
                events.add("failed " + adSource);
            }
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadsOnceThenAnswersTheCachedPath() throws Exception {
        String url = base + "/banner.png";
        // Nothing has been loaded yet, so getPath answers null.
        assertNull(clock.getPath(url, true));

        clock.loadAsync(url, false);
        assertEquals("cached " + url, events.poll(10, TimeUnit.SECONDS));
        String path = clock.getPath(url, false);
        // The returned path names a file holding exactly the server's body, so the download was
        // written to disk.
        assertEquals("PNGDATA", new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    @Test
    public void aFileAlreadyStoredIsNotFetchedAgain() throws Exception {
        String url = base + "/gone.png";
        // Writes a file where the index keeps this URL; the server answers 404 for /gone.png, so a
        // "cached" event can only come from finding this file.
        File file = new File(clock.cacheIndex.getFilePath(url));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "KEPT".getBytes(StandardCharsets.UTF_8));

        clock.loadAsync(url, false);
        assertEquals("cached " + url, events.poll(10, TimeUnit.SECONDS));
        // getPath answers the path of the file written before the load.
        assertEquals(file.getPath(), clock.getPath(url, false));
    }

    @Test
    public void aFailedDownloadIsReportedAndNotCached() throws Exception {
        String url = base + "/gone.png";
        clock.loadAsync(url, false);
        assertEquals("failed " + url, events.poll(10, TimeUnit.SECONDS));
        // After the 404, getPath still answers null, so a failed download leaves no entry.
        assertNull(clock.getPath(url, false));
    }

    @Test
    public void aStoreReportedUnsuccessfulIsNotTakenAsCached() throws Exception {
        String url = base + "/banner.png";
        clock.loadAsync(url, false);
        assertEquals("cached " + url, events.poll(10, TimeUnit.SECONDS));

        // Calls the download callback directly with success false for a URL already cached; the
        // asserts below check that the cache then reports failed and drops the path.
        clock.downloadCallback.onResult(url, false);
        assertEquals("failed " + url, events.poll(10, TimeUnit.SECONDS));
        assertNull(clock.getPath(url, false));
        // No further event is queued by the time of this check, so the call produced exactly one
        // event.
        assertTrue(events.isEmpty());
    }
}
