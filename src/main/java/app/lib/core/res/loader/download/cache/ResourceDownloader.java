/*
 * Fetches a URL into a file path on a two-thread pool and reports the outcome through
 * BaseDownloader's notify methods. Success is reported only after the body has been copied and the
 * file closed; failure carries the HTTP status or -1. startDownload returns at once, and the work
 * runs later on a pool thread.
 */
package app.lib.core.res.loader.download.cache;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Downloads a resource into a file in the background and reports the result. */
public class ResourceDownloader extends BaseDownloader {
    private static final int TIMEOUT_MS = 30000;
    /**
     * Two threads, so at most two downloads run together and further calls wait in the pool's
     * queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public ResourceDownloader(Context context) {
    }

    @Override
    public void startDownload(final String url, final String path, boolean isWebView, boolean isHostApp) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    int code = connection.getResponseCode();
                    // Any status but 200 is a failure and is reported with that status, e.g. 404,
                    // before the file is opened.
                    if (code != HttpURLConnection.HTTP_OK) {
                        notifyFailed(url, code);
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Reached only after try-with-resources has closed both streams, so the file
                    // is complete when success is reported.
                    notifyResult(url, true);
                } catch (Exception e) {
                    // Connection, read and write errors, including a timeout after 30 s, report
                    // -1; the file may already hold partial data.
                    notifyFailed(url, -1);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
