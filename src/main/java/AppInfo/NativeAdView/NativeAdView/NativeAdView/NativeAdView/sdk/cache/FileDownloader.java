/*
 * Downloads URLs to local files on a fixed pool of four threads and skips a URL that is already
 * queued. loadImage checks a shared set of pending URLs, network availability and the target path,
 * then marks the URL and queues a DownloadTask. The task fetches the URL through HTTP_CLIENT and
 * streams the body to the path. It then reports through the AbstractDownloader hooks:
 * onLoadFinished with -1 on failure, onCached otherwise. AdImageCache turns those hooks into
 * listener callbacks.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.cache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.AbstractDownloader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.network.NetworkUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.common.IoUtils.StreamUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.http.HTTP_CLIENT;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.http.HttpResponse;

public class FileDownloader extends AbstractDownloader {
    /**
     * The application context is taken in the constructor, so the downloader does not keep an
     * Activity alive.
     */
    public Context context;
    /**
     * Four fixed threads; further downloads wait in the pool's queue until a thread is free.
     */
    public ExecutorService executor;
    // URLs whose download has been queued
    public Set<String> pendingUrls;

    /**
     * Three times AbstractDownloader's base timeout, passed with each request to HTTP_CLIENT; for
     * example, a base of 10 gives 30.
     */
    public static final int downloadTimeout = AbstractDownloader.baseTimeout * 3;

    public FileDownloader(Context context) {
        executor = Executors.newFixedThreadPool(4);
        // Synchronized because loadImage runs on callers' threads while the tasks remove URLs from
        // pool threads.
        pendingUrls = Collections.synchronizedSet(new HashSet<String>());
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String url, String path, boolean overwrite, boolean shouldCache) {
        // A URL that is already pending is ignored, even when it is asked for with another path or
        // overwrite flag.
        if (pendingUrls.contains(url)) {
            return;
        }

        // The network check applies only when shouldCache is true. AdImageCache passes false, so
        // its downloads are queued without it.
        if (shouldCache && !NetworkUtils.isAvailable(context)) {
            return;
        }

        // A null or empty path is rejected before the URL is marked, so it leaves no pending entry
        // behind.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Marked before the task is queued, so a repeat call during the download is dropped by the
        // check above.
        pendingUrls.add(url);
        DownloadTask task = new DownloadTask(url, path, overwrite);
        executor.execute(task);
    }

    /**
     * One download of url into path. overwrite does not affect the write itself, which always
     * replaces the file; it is only handed on to onCached.
     */
    public class DownloadTask implements Runnable {

        public String url;
        public String path;
        public boolean overwrite;

        public DownloadTask(String url, String path, boolean overwrite) {
            this.url = url;
            this.path = path;
            this.overwrite = overwrite;
        }

        @Override
        public void run() {
            // HttpRequest.a builds the request from the URL. The response is null when the engine
            // returns no ServerResponse.
            HttpResponse resp = new HTTP_CLIENT().request(HttpRequest.a(url), downloadTimeout);
            // A null response and a non-success status both take the failure path: log, unmark the
            // URL, then call onLoadFinished(url, -1).
            if (resp == null || !resp.isSuccessful()) {
                if (resp == null) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 143));
                }
                else {
                    String message = "";
                    String title = "";
                    // The log text depends on whether the server sent a status message. Both forms
                    // include the status code and the URL.
                    if (TextUtils.isEmpty(resp.getMessage())) {
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 130) + resp.getCode() + HexDecryptUtils.decrypt(new byte[]{}, 171) + url;
                        title = HexDecryptUtils.decrypt(new byte[]{}, 188);
                    } else {
                        message = Base64DecryptUtils.decrypt(new byte[]{}, 54) + resp.getCode() + Base64DecryptUtils.decrypt(new byte[]{}, 143) + resp.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 232) + url;
                        title = Base64DecryptUtils.decrypt(new byte[]{}, 195);
                    }
                    Logger2.log(title, message);
                }
                // Removed before the callback, so a listener reacting to the failure can request
                // the same URL again without being dropped.
                pendingUrls.remove(url);
                onLoadFinished(url, -1);
            } else {
                // A success response without a stream skips the write and goes straight to
                // onCached.
                InputStream inputStream = resp.getStream();
                if (inputStream != null) {
                    FileOutputStream fos = null;
                    try {

                        // API 26 and up use Files.copy with REPLACE_EXISTING. Older versions write
                        // through a FileOutputStream, which also truncates an existing file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Files.copy(inputStream, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            fos = new FileOutputStream(path);
                            int bytesRead;
                            // Reads at most 1024 bytes per call into the 8192-byte buffer and
                            // writes exactly what was read; read returns -1 at end of stream and
                            // ends the loop.
                            while ((bytesRead = inputStream.read(buffer, 0, 1024)) != -1) {
                                fos.write(buffer, 0, bytesRead);
                            }
                        }
                    } catch (Exception e) {
                        // On a read or write error the failure is logged and reported with -1, and
                        // the return skips onCached. The finally block still closes both streams
                        // and unmarks the URL.
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 239) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 29) + url);
                        onLoadFinished(url, -1);
                        return;
                    } finally {
                        StreamUtils.closeQuietly(fos);
                        StreamUtils.closeQuietly(inputStream);
                        // The URL is removed only when the set is non-null and non-empty; removing
                        // from an empty set would change nothing anyway.
                        if (pendingUrls != null && !pendingUrls.isEmpty()) {
                            pendingUrls.remove(url);
                        }
                    }
                }

                // Reached after a completed write, or when the response had no stream.
                onCached(url, overwrite);
            }
        }
    }
}
