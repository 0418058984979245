/*
 * Robolectric tests of FileDownloader that record its onLoadFinished and onCached hooks in a
 * blocking queue. One test checks that a failed load reports code -1, leaves no file and can be
 * repeated, and that two kinds of call report nothing. The other floods the downloader with
 * failing loads and checks that every URL leaves pendingUrls.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Test
    public void failedDownloadIsReportedAndCanBeTriedAgain() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Any path gets a 200 with a three-byte body, so a failure cannot come from the
            // server's answer.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("img".getBytes());
            exchange.close();
        });
        server.start();
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication()) {
            @Override
            public void onLoadFinished(String url, int code) {
                events.add("finished " + code);
            }

            @Override
            public void onCached(String url, boolean overwrite) {
                events.add("cached");
            }
        };
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");

            // the engine stops at the hidden request-method name, so the download fails
            downloader.loadImage(url, file.getPath(), false, false);
            assertEquals("finished -1", events.poll(10, TimeUnit.SECONDS));
            // Nothing is left at the target path.
            assertFalse(file.exists());
            // and the URL may be asked for again
            downloader.loadImage(url, file.getPath(), false, false);
            assertEquals("finished -1", events.poll(10, TimeUnit.SECONDS));

            // no path or no network: nothing is queued
            downloader.loadImage(url, "", false, false);
            downloader.loadImage(url, file.getPath(), false, true);
            // 300 ms of silence shows that neither call reported anything.
            assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void manyDownloadsAllLeaveThePendingSet() throws Exception {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        FileDownloader downloader = new FileDownloader(RuntimeEnvironment.getApplication()) {
            @Override
            public void onLoadFinished(String url, int code) {
                events.add(url);
            }
        };
        // Every load shares this path; only the URLs differ.
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.png").getPath();
        // Twenty thousand loads give failures on workers many chances to finish while the loop is
        // still adding URLs.
        int count = 20000;
        // each download fails at once on a worker while more URLs are queued here
        for (int i = 0; i < count; i++) {
            downloader.loadImage("http://127.0.0.1:9/" + i + ".png", path, false, false);
        }
        for (int i = 0; i < count; i++) {
            // Expects one report per load; the 10 s timeout per poll fails the test with null
            // instead of hanging.
            assertNotNull(events.poll(10, TimeUnit.SECONDS));
        }
        // Checked only after all reports arrived: each URL was removed from the pending set even
        // under that concurrency.
        assertTrue(downloader.pendingUrls.isEmpty());
    }
}
