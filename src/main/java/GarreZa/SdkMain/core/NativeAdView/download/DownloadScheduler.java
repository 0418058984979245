/*
 * Schedules file downloads as unique WorkManager jobs and routes their progress events to
 * listeners. startDownload records per-URL flags, fills a missing task id and calls
 * enqueueDownload. That method derives a numeric id from the URL's hash, chooses the target file,
 * passes the request settings to the SdkEvent worker as input data and returns the id. Callers
 * register a listener under that id with putListener. onMessageEvent, subscribed on EventBus,
 * forwards each DownloadEvent whose fileId matches. cancelDownload and cancelByUrl stop the tagged
 * work and drop the shared map entries for an id or a URL.
 */
package GarreZa.SdkMain.core.NativeAdView.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import GarreZa.SdkMain.core.NativeAdView.cache.CacheHelper;
import GarreZa.SdkMain.core.NativeAdView.common.Logger;
import GarreZa.SdkMain.core.NativeAdView.common.PreferenceWriter;
import GarreZa.SdkMain.core.common.model.DownloadEvent;
import app.sdk.core.feature.download.SdkEvent;

public class DownloadScheduler {
    /**
     * Created by the first getInstance call and kept for the process; contexts passed later are
     * ignored.
     */
    public static DownloadScheduler instance;
    public Context appContext;
    /**
     * Requests keyed by work id; enqueueDownload adds them and cancelByUrl removes them.
     */
    public HashMap<Long, DownloadRequest> requests;
    /**
     * countdownText of each request, keyed by download URL; startDownload fills it and cancelByUrl
     * clears it.
     */
    public HashMap<String, Boolean> cacheBitmap;
    /**
     * deleteFileOnCancel of each request, keyed by download URL; cancelByUrl deletes the
     * downloaded file only when it is true.
     */
    public HashMap<String, Boolean> deleteFileFlags;
    /**
     * Listeners keyed by the id that enqueueDownload returns; onMessageEvent looks them up by the
     * event's fileId.
     */
    public HashMap<Long, DownloadListener> listeners;

    public interface DownloadListener {
        void onEvent(DownloadEvent appHolder);
    }

    public DownloadScheduler(Context context) {
        this.appContext = context;
        this.requests = new HashMap<>();
        this.cacheBitmap = new HashMap<>();
        this.deleteFileFlags = new HashMap<>();
        this.listeners = new HashMap<>();
        // Registering here lets the annotated onMessageEvent receive posted DownloadEvents.
        EventBus.getDefault().register(this);
    }

    public static DownloadScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadScheduler(context);
        }
        return instance;
    }

    /**
     * EventBus delivers on the main thread; an event whose id has no listener is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        if (event == null) {
            return;
        }
        DownloadListener editor = this.listeners.get(Long.valueOf(event.getFileId()));
        if (editor != null) {
            editor.onEvent(event);
        }
    }

    /**
     * A second listener for the same id replaces the first.
     */
    public void putListener(long id, DownloadListener editor) {
        this.listeners.put(Long.valueOf(id), editor);
    }

    /**
     * Settings for one download, built with chained setters; enqueueDownload reads the fields
     * through the static accessors.
     */
    public static class DownloadRequest {
        public int adInfo2;
        public boolean deleteFileOnCancel;
        public int brandText;
        public String taskId;
        public String downloadUrl;
        public String folderPath;
        public String videoEnded;
        public boolean countdownText;

        /**
         * The argument is the download URL. videoEnded defaults to empty and both ints to 1.
         * folderPath has no setter, so unless the public field is set, the file lands under
         * cachePath.
         */
        public DownloadRequest(String context) {
            this.folderPath = "";
            this.adInfo2 = 1;
            this.brandText = 1;
            this.videoEnded = "";
            this.downloadUrl = context;
        }

        public static int finishPending(DownloadRequest builder) {
            return builder.adInfo2;
        }

        public static String DecryptUtils(DownloadRequest builder) {
            return builder.taskId;
        }

        public static String getDownloadUrl(DownloadRequest builder) {
            return builder.downloadUrl;
        }

        public static boolean banners(DownloadRequest builder) {
            return builder.countdownText;
        }

        public static String videoEnded(DownloadRequest builder) {
            return builder.videoEnded;
        }

        public static int brandText(DownloadRequest builder) {
            return builder.brandText;
        }

        public static boolean isDeleteFileOnCancel(DownloadRequest builder) {
            return builder.deleteFileOnCancel;
        }

        public static String getFolderPath(DownloadRequest builder) {
            return builder.folderPath;
        }

        /**
         * Sets taskId, not downloadUrl; startDownload fills it with the current time in
         * milliseconds when it is empty.
         */
        public DownloadRequest setUrl(String url) {
            this.taskId = url;
            return this;
        }

        public DownloadRequest setCountdownText(boolean cacheCountdownText) {
            this.countdownText = cacheCountdownText;
            return this;
        }

        public DownloadRequest setAdInfo2(int adInfo2) {
            this.adInfo2 = adInfo2;
            return this;
        }

        public DownloadRequest setDeleteFileOnCancel(boolean applyDspWeight) {
            this.deleteFileOnCancel = applyDspWeight;
            return this;
        }

        public DownloadRequest setVideoEnded(String videoEnded) {
            this.videoEnded = videoEnded;
            return this;
        }

        public DownloadRequest setBrandText(int brandText) {
            this.brandText = brandText;
            return this;
        }
    }

    public final long enqueueDownload(DownloadRequest builder) {
        String str = "";
        String url = DownloadRequest.DecryptUtils(builder);
        String inputFolderPath = DownloadRequest.getFolderPath(builder);
        String urlPath = DownloadRequest.getDownloadUrl(builder);
        // rawFileName stays empty unless urlPath contains the first marker; when it does,
        // rawFileName is the text after the last occurrence of the second marker.
        int fileNameStartPos = urlPath.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 92));
        if (fileNameStartPos != -1) {
            String substring = urlPath.substring(urlPath.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 255)) + 1);
            str = substring;
        }
        String rawFileName = str;
        // When the name contains one marker, every match of a regular expression is removed from
        // it.
        if (rawFileName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
            rawFileName = rawFileName.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 10), "");
        }
        // fileName only feeds the log line; the file itself uses rawFileName.
        String fileName = HexDecryptUtils.decrypt(new byte[]{}, 233) + rawFileName;
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 75), fileName);
        // An empty folderPath sends the file into cachePath; a non-empty one is used as the parent
        // directory.
        File file = !TextUtils.isEmpty(inputFolderPath) ? new File(inputFolderPath, rawFileName) : new File(cachePath(this.appContext), rawFileName);
        // Creates the path, with any missing parents, when nothing exists there yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The work id is the checksum of the URL, narrowed to int range.
        long id = (int) (CacheHelper.getInstance(this.appContext).elfHash(urlPath.getBytes()) & (-1));
        // elfHash clears every bit from 28 up after each byte, so the id stays below 2^28 and the
        // int cast leaves it unchanged and non-negative. For example, a URL of the single byte 97
        // gives id 97, and an empty URL gives 0. A second request for the same URL replaces the
        // first: its work is cancelled and its listener dropped, so listeners must be registered
        // after this call.
        if (this.requests.containsKey(Long.valueOf(id))) {
            cancelDownload(id);
        }
        this.requests.put(Long.valueOf(id), builder);
        // Passes the URL, target path, id, both flags, both ints, taskId and videoEnded to the
        // worker as input data.
        Data data = new Data.Builder().putString(Base64DecryptUtils.decrypt(new byte[]{}, 221), urlPath).putString(Base64DecryptUtils.decrypt(new byte[]{}, 232), file.getPath()).putLong(Base64DecryptUtils.decrypt(new byte[]{}, 189), id).putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 114), DownloadRequest.isDeleteFileOnCancel(builder)).putInt(HexDecryptUtils.decrypt(new byte[]{}, 95), DownloadRequest.finishPending(builder)).putInt(HexDecryptUtils.decrypt(new byte[]{}, 237), DownloadRequest.brandText(builder)).putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 250), DownloadRequest.banners(builder)).putString(HexDecryptUtils.decrypt(new byte[]{}, 131), url).putString(Base64DecryptUtils.decrypt(new byte[]{}, 75), DownloadRequest.videoEnded(builder)).build();
        OneTimeWorkRequest mDownloadWork = new OneTimeWorkRequest.Builder(SdkEvent.class).addTag(String.valueOf(id)).setInputData(data).build();
        // The id both names the unique work and tags it, and cancelDownload and cancelByUrl rely
        // on the tag. With KEEP, WorkManager leaves unfinished work of the same name in place and
        // drops this request.
        WorkManager.getInstance(this.appContext).enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, mDownloadWork);
        String requestId = HexDecryptUtils.decrypt(new byte[]{}, 23);
        String mDownloadWorkId = String.valueOf(id);
        // Stores the latest id in a preference file, overwriting the previous one under the same
        // key.
        PreferenceWriter.putString(Base64DecryptUtils.decrypt(new byte[]{}, 145), requestId, mDownloadWorkId);
        return id;
    }

    public final String cachePath(Context context) {
        StringBuilder sb = new StringBuilder();
        File extCacheDir = context.getExternalCacheDir();
        // Falls back to the internal cache when there is no external cache directory.
        String dirPath = extCacheDir == null ? context.getCacheDir().getPath() : extCacheDir.getPath();
        return sb.append(dirPath).append(Base64DecryptUtils.decrypt(new byte[]{}, 15)).toString();
    }

    public long startDownload(DownloadRequest builder) {
        // A null builder returns 0, which is also the id of an empty URL.
        if (builder != null) {
            String adBean = DownloadRequest.getDownloadUrl(builder);
            this.cacheBitmap.put(adBean, Boolean.valueOf(DownloadRequest.banners(builder)));
            this.deleteFileFlags.put(adBean, Boolean.valueOf(DownloadRequest.isDeleteFileOnCancel(builder)));
            if (TextUtils.isEmpty(DownloadRequest.DecryptUtils(builder))) {
                builder.setUrl(String.valueOf(System.currentTimeMillis()));
            }
            return enqueueDownload(builder);
        }
        return 0L;
    }

    public final void cancelDownload(long id) {
        // Cancels by tag and forgets the listener, but leaves the request and the per-URL flags in
        // place.
        WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(id));
        HashMap<Long, DownloadListener> hashMap = this.listeners;
        if (hashMap != null && hashMap.containsKey(Long.valueOf(id))) {
            this.listeners.remove(Long.valueOf(id));
        }
    }

    public void cancelByUrl(String adBean) {
        // An IllegalArgumentException from any step below is swallowed and ends the cancel early.
        try {
            HashMap<Long, DownloadRequest> hashMap = this.requests;
            long banner = 0;
            if (hashMap != null) {
                // Takes the first request whose download URL matches; when none does, banner stays
                // 0 and the steps below act on id 0.
                Iterator<Long> it = hashMap.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Long next = it.next();
                    DownloadRequest builder = this.requests.get(next);
                    String url = DownloadRequest.getDownloadUrl(builder);
                    if (!TextUtils.isEmpty(url) && adBean.equals(url)) {
                        banner = next.longValue();
                        break;
                    }
                }
            }
            HashMap<String, Boolean> hashMap2 = this.deleteFileFlags;
            // The downloaded file is deleted only when the request asked for deletion on cancel.
            if (hashMap2 != null && hashMap2.containsKey(adBean) && this.deleteFileFlags.get(adBean).booleanValue()) {
                CacheHelper.getInstance(this.appContext).deleteDownloadedFile(adBean);
            }
            WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(banner));
            HashMap<Long, DownloadListener> hashMap3 = this.listeners;
            if (hashMap3 != null && hashMap3.containsKey(Long.valueOf(banner))) {
                this.listeners.remove(Long.valueOf(banner));
            }
            HashMap<Long, DownloadRequest> hashMap4 = this.requests;
            if (hashMap4 != null && hashMap4.containsKey(Long.valueOf(banner))) {
                this.requests.remove(Long.valueOf(banner));
            }
            HashMap<String, Boolean> hashMap5 = this.cacheBitmap;
            if (hashMap5 != null && hashMap5.containsKey(adBean)) {
                this.cacheBitmap.remove(adBean);
            }
            HashMap<String, Boolean> hashMap6 = this.deleteFileFlags;
            if (hashMap6 != null && hashMap6.containsKey(adBean)) {
                this.deleteFileFlags.remove(adBean);
            }
        } catch (IllegalArgumentException e) {
        }
    }
}
