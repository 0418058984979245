/*
 * Queues downloads with the system DownloadManager, which shows a notification that stays after
 * the download completes. The request's id serves both as the download's description and as the
 * file name under the app's external Downloads folder.
 */
package sdk.core.ads.util.listener;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Queues downloads with the system DownloadManager. */
public class SystemDownloader {
    private final Context context;

    private SystemDownloader(Context context) {
        // Keeping the application context means the downloader does not hold on to the activity.
        this.context = context.getApplicationContext();
    }

    public static SystemDownloader forActivity(Activity activity) {
        return new SystemDownloader(activity);
    }

    /** Queues the request and answers the DownloadManager's id for it. */
    public long enqueue(Request request) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(request.url));
        down.setTitle(request.title);
        down.setDescription(request.id);
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        down.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, request.id);
        // The returned id identifies this download in later DownloadManager queries.
        return manager.enqueue(down);
    }

    public static class Request {
        final String url;
        String title;
        String id;

        public Request(String url) {
            this.url = url;
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setId(String id) {
            this.id = id;
            return this;
        }
    }
}
