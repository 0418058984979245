/*
 * Tests two caches. DiskCacheStore is a size-limited file cache under the app's cache directory,
 * written through beginWrite and finish. ResourceCache downloads a URL once into the cache and
 * then answers getPath. A write is served only after finish with success; an aborted write leaves
 * nothing to load, and reopening the same directory still finds committed entries.
 */
package app.lib.core.res.loader.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    /**
     * Opens the store in cache/res with a 1 MiB limit. Every call opens the same directory again.
     */
    private DiskCacheStore open() {
        return DiskCacheStore.open(new File(RuntimeEnvironment.getApplication().getCacheDir(), "res").getPath(), 1024 * 1024);
    }

    @Test
    public void writtenResourceIsServedFromItsPath() throws Exception {
        DiskCacheStore cache = open();
        String url = "http://127.0.0.1/a.png";
        // beginWrite returns a file path to fill. While that write is open, a second beginWrite
        // for the same URL returns null.
        String target = cache.beginWrite(url);
        assertNotNull(target);
        assertNull(cache.beginWrite(url));
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write("png".getBytes());
        }
        // finish(true) commits the file. After that, load returns its path both from this store
        // and from a newly opened one.
        cache.finish(url, true);
        assertEquals("png", new String(Files.readAllBytes(new File(cache.load(url)).toPath())));
        assertEquals("png", new String(Files.readAllBytes(new File(open().load(url)).toPath())));
    }

    @Test
    public void initializedCacheDownloadsAResourceOnceAndServesIt() throws Exception {
        // Counts the requests the server sees. It is an array so the handler lambda can change it.
        final int[] requests = new int[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests[0]++;
            boolean found = exchange.getRequestURI().getPath().equals("/logo.png");
            byte[] body = "logo".getBytes();
            // Unknown paths get 404, with -1 meaning no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ResourceCache.initialize(RuntimeEnvironment.getApplication());
            ResourceCache cache = ResourceCache.getInstance();
            cache.load(base + "/logo.png");
            cache.load(base + "/missing.png");
            // Downloads run off the test thread, so the loop polls up to 100 times at 50 ms, about
            // 5 s, until logo.png has a path and both URLs were requested.
            for (int i = 0; i < 100 && (cache.getPath(base + "/logo.png") == null || requests[0] < 2); i++) {
                Thread.sleep(50);
            }
            assertEquals("logo", new String(Files.readAllBytes(new File(cache.getPath(base + "/logo.png")).toPath())));
            // Loading the cached URL again does not reach the server: after 200 ms the count is
            // still 2, one per URL. The 404 left no entry.
            cache.load(base + "/logo.png");
            Thread.sleep(200);
            assertEquals(2, requests[0]);
            assertNull(cache.getPath(base + "/missing.png"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void abortedResourceIsNotServed() throws Exception {
        DiskCacheStore cache = open();
        String url = "http://127.0.0.1/b.png";
        // An empty file is written and finish(false) aborts it, so load returns null.
        new FileOutputStream(cache.beginWrite(url)).close();
        cache.finish(url, false);
        assertNull(cache.load(url));
    }
}
