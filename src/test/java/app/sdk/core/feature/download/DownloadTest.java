/*
 * Tests the download path. DownloadScheduler enqueues the SdkEvent worker tagged with the download
 * id. The worker requests the file with a Range header that starts at the local file's length, and
 * it reports progress as DownloadEvent objects to a listener registered per file id. A local
 * HttpServer answers either with the rest of a 3000-byte file from the requested offset or with a
 * bare error status. Header names, range text and input keys come from the decrypt helpers.
 */
package app.sdk.core.feature.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import GarreZa.SdkMain.core.NativeAdView.download.DownloadScheduler;
import GarreZa.SdkMain.core.common.model.DownloadEvent;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer server;
    /**
     * The Range header values the server received, in order.
     */
    private final List<String> ranges = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the file from the offset of the Range header, whose name and text are hidden strings. */
    private String serve(final int status) throws Exception {
        // The whole file is 3000 zero bytes; the response holds the part from the offset onward.
        final byte[] file = new byte[3000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst(HexDecryptUtils.decrypt(new byte[]{}, 0x86));
            ranges.add(range);
            String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 0x15);
            String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 0x94);
            // The offset is the text between the prefix and the suffix. For a request of prefix,
            // "0", suffix, from is 0 and all 3000 bytes are sent.
            int from = Integer.parseInt(range.substring(prefix.length(), range.length() - suffix.length()));
            // Only status 206 sends a body; -1 means no body for the error statuses.
            exchange.sendResponseHeaders(status, status == 206 ? file.length - from : -1);
            if (status == 206) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file, from, file.length - from);
                }
            }
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
    }

    private List<DownloadEvent> download(String url, long fileId) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<DownloadEvent> events = new ArrayList<>();
        // The listener is keyed by fileId, so only events for this download land in the list.
        DownloadScheduler.getInstance(context).putListener(fileId, events::add);
        // Builds the worker input by hand: the URL, the cache directory with a trailing slash, the
        // file id and a false flag, under keys from the decrypt helpers.
        Data input = new Data.Builder()
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 0x10), url)
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 0x94), context.getCacheDir().getPath() + "/")
                .putLong(HexDecryptUtils.decrypt(new byte[]{}, 0x18), fileId)
                .putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 0x92), false).build();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(SdkEvent.class).setInputData(input).build());
        // The worker runs on WorkManager threads and its events pass through the main looper. The
        // loop therefore idles the looper every 50 ms, for up to about 5 s, until the first event
        // arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void schedulerEnqueuesTheWorkerWithItsNineInputs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The returned download id is the tag of the enqueued work, so exactly one WorkInfo
        // carries it.
        long id = DownloadScheduler.getInstance(context).startDownload(new DownloadScheduler.DownloadRequest("http://127.0.0.1:1/game.apk"));
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(String.valueOf(id)).get();
        assertEquals(1, infos.size());
        // The work spec is read from WorkManager's database on a separate executor thread, away
        // from the test's main thread. Its input holds nine key-value pairs.
        Data input = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                .getWorkDatabase().workSpecDao().getWorkSpec(infos.get(0).getId().toString()).input).get();
        assertEquals(9, input.getKeyValueMap().size());
    }

    // the worker stops after the start event: the file's open mode is a hidden string
    @Test
    public void workerRequestsFromTheFileLengthAndPostsTheStartToItsEditor() throws Exception {
        // With no partial file, the only request asks from offset 0, and the listener gets a
        // single type 0 event for id 42.
        List<DownloadEvent> events = download(serve(206), 42);
        assertEquals("[" + Base64DecryptUtils.decrypt(new byte[]{}, 0x15) + "0" + Base64DecryptUtils.decrypt(new byte[]{}, 0x94) + "]", ranges.toString());
        assertEquals(1, events.size());
        assertEquals(42, events.get(0).getFileId());
        assertEquals(0, events.get(0).getType());
    }

    @Test
    public void refusedDownloadPostsTheErrorWithItsMessage() throws Exception {
        // A 404 gives one event of type 3 whose content is the HTTP reason phrase "Not Found".
        List<DownloadEvent> events = download(serve(404), 43);
        assertEquals(1, events.size());
        assertEquals(3, events.get(0).getType());
        assertEquals("Not Found", events.get(0).getContent());
    }
}
