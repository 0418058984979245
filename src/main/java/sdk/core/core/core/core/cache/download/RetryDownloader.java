/*
 * Fetches a URL into a local file on the shared thread pool and reports the outcome through the
 * DownloadCallback set beforehand. setCallback must precede download, and the callbacks run on the
 * pool thread. download decides whether to skip the network, then calls fetch up to three times,
 * stopping early on success or on a 4xx code.
 */
package sdk.core.core.core.core.cache.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import sdk.core.core.core.core.util.ThreadPools;

/** Downloads a resource to a file off the main thread, trying up to three times, and reports to its callback. */
public class RetryDownloader {
    private static final int ATTEMPTS = 3;
    private static final int TIMEOUT_MS = 30000;
    private DownloadCallback callback;

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * @param checkModified ask the server whether a file already there changed (If-Modified-Since)
     * @param force         download even when the file is there
     */
    public void download(final String url, final String path, final boolean checkModified, final boolean force) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // With neither flag set, an existing file counts as done and no request is made.
                if (!force && !checkModified && new File(path).exists()) {
                    callback.onResult(url, true);
                    return;
                }
                int code = -1;
                for (int i = 0; i < ATTEMPTS; i++) {
                    try {
                        // The request is conditional only when not forced, so force always fetches
                        // the whole file again.
                        code = fetch(url, new File(path), checkModified && !force);
                    } catch (IOException e) {
                        code = -1;
                    }
                    // 304 counts as success, and the file kept from before stays in place.
                    if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        callback.onResult(url, true);
                        return;
                    }
                    // A 4xx is not retried; any other failure, including -1 from an exception, is.
                    // Three 503 answers end in onDownloadFailed(url, 503), while a 404 on the
                    // first try ends in onDownloadFailed(url, 404) after one attempt.
                    if (code >= 400 && code < 500) {
                        break;
                    }
                }
                callback.onDownloadFailed(url, code);
            }
        });
    }

    private static int fetch(String url, File file, boolean conditional) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (conditional && file.exists()) {
                connection.setIfModifiedSince(file.lastModified());
            }
            int code = connection.getResponseCode();
            // Any non-200 code, 304 included, returns before the file is touched.
            if (code != HttpURLConnection.HTTP_OK) {
                return code;
            }
            file.getParentFile().mkdirs();
            // Writing to the .part file and renaming only at the end keeps an interrupted body
            // from appearing under the final path.
            File part = new File(file.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot store " + file);
            }
            return code;
        } finally {
            connection.disconnect();
        }
    }
}
