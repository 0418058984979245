/*
 * Downloads a URL through the system DownloadManager and turns the manager's status changes into
 * DownloadListener callbacks. download() first checks for a download directory, a non-empty URL
 * and an already-saved file, then enqueues a request whose file name comes from a hash of the URL.
 * A DownloadObserver registered on a content URI re-queries the job by id on each change. It maps
 * running, paused, successful and failed states to the notify methods, and unregisters itself once
 * the job ends, the query fails or the row is gone. The busy, downloadId, filePath and status
 * fields are shared between this object and its observers, whose callbacks run on the main looper.
 */
package adsdk.core.core.core.core.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import adsdk.core.core.core.core.util.DownloadDirUtils;
import adsdk.core.core.core.core.util.HashUtils;
import adsdk.core.core.core.core.util.Logger2;
import adsdk.core.core.core.core.util.DownloadHelper;
import adsdk.core.core.core.core.util.file.FileChecker;

public class FileDownloader implements Downloader {
    /**
     * Single receiver of callbacks; every notify method and every early failure checks it for
     * null, so a downloader without a listener runs silently.
     */
    public DownloadListener listener;
    public DownloadManager downloadManager;
    /**
     * Set by enqueue and reset to 0 when an observer sees success or failure; a later download()
     * call overwrites it, while each observer keeps its own copy.
     */
    public long downloadId;
    public Context context;
    // 标记下载是否已进入运行状态
    public boolean busy;
    // 下载文件路径
    public String filePath;
    // 初始状态为等待中
    public int status = DownloadManager.STATUS_PENDING;
    /**
     * Main-looper handler that every observer is built with, so their onChange calls and the field
     * writes they make happen on the main thread.
     */
    public Handler handler;

    public FileDownloader(Context context) {
        // Keeps the application context rather than the caller's, so observers that outlive the
        // call do not hold the caller's Activity.
        this.context = context.getApplicationContext();
        // Looks up a system service by a decrypted name and casts it to DownloadManager; a service
        // of another type would throw ClassCastException here.
        this.downloadManager =
                (DownloadManager) this.context.getSystemService(
                        Base64DecryptUtils.decrypt(
                                new byte[]{},
                                201
                        )
                );
        // busy starts false so the first RUNNING report calls notifyFinish instead of reporting
        // progress.
        this.busy = false;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 下载成功后通知
     *
     * @param filePath 文件路径
     */
    public final void notifySuccess(String filePath) {
        if (listener != null) {
            listener.onSuccess(this, filePath);
        }
    }

    /**
     * 下载失败时通知
     */
    public final void fail() {
        // Logs first, then reports the same -100 code used by the early failures in download().
        Logger2.log(
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        246
                ),
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        240
                )
        );
        if (listener != null) {
            listener.onFailed(this, -100);
        }
    }

    /**
     * 下载进度通知
     */
    public final void notifyProgress(int progressValue) {
        if (listener != null) {
            listener.onProgress(this, progressValue);
        }
    }

    /**
     * 下载暂停时通知
     */
    public final void notifyStart() {
        if (listener != null) {
            listener.onStart(this);
        }
    }

    /**
     * 下载首次进入运行状态时通知
     */
    public final void notifyFinish() {
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    /**
     * 检查该链接对应的文件是否已下载，若已存在则直接通知成功
     *
     * @param urlString 下载链接
     * @return 文件已存在时返回 true
     */
    public final boolean checkDownloaded(String urlString) {
        // The path built here depends only on the URL and the download directory, so a repeat
        // request whose file is present is answered from disk without enqueueing.
        String uniqueName = HashUtils.hash(urlString)
                + HexDecryptUtils.decrypt(
                new byte[]{},
                91
        );
        // appKey holds the directory returned by getDownloadDir; when it is null the method
        // reports not downloaded.
        String appKey = DownloadDirUtils.getDownloadDir(this.context);
        if (appKey != null) {
            String savePath = appKey + HexDecryptUtils.decrypt(
                    new byte[]{},
                    58
            ) + uniqueName;
            // On a hit, onSuccess fires synchronously from inside download(), before it returns.
            if (FileChecker.exists(savePath)) {
                notifySuccess(savePath);
                return true;
            }
        }
        return false;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 若已下载的文件存在，则打开该文件
     */
    public void checkPending() {
        // filePath is assigned only when an observer sees a successful download, so this opens the
        // most recently completed file, if any.
        if (FileChecker.exists(filePath)) {
            DownloadHelper.openFile(context, filePath);
        }
    }

    public void download(String urlString, String name) {
        // With no download directory the call fails at once with -100, before the URL is even
        // checked.
        if (DownloadDirUtils.getDownloadDir(context) == null ) {
            if (listener != null) {
                listener.onFailed(this, -100);
            }
            return;
        }
        // 如果链接为空，则直接返回错误
        if (TextUtils.isEmpty(urlString) ) {
            if (listener != null) {
                listener.onFailed(this, -100);
            }
            return;
        }

        // 检查该文件是否已下载
        if (checkDownloaded(urlString)) {
            // onSuccess has already fired with the existing file's path.
            return;
        }

        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(urlString)
        );
        // An empty or null name falls back to the current time in milliseconds as a decimal
        // string, so the request always has a title.
        String requestTitle = TextUtils.isEmpty(name) ? String.valueOf(
                System.currentTimeMillis()
        ) : name;
        request.setTitle(requestTitle);
        // Keeps the system notification visible while the job runs.
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE
        );
        // The file goes under the app's external files dir, in a decrypted subdirectory, named
        // from the URL hash; the observer later rebuilds a path from its own name argument and the
        // download directory.
        String uniqueName = HashUtils.hash(urlString)
                + HexDecryptUtils.decrypt(
                new byte[]{},
                10
        );
        request.setDestinationInExternalFilesDir(
                context,
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        22
                ),
                uniqueName
        );

        // enqueue returns at once with the job id; status arrives only through the observer
        // registered next.
        downloadId = downloadManager.enqueue(request);

        // Each call gets its own observer holding this job's id and hashed name, so several jobs
        // can be watched at once while the outer busy and filePath fields stay shared.
        DownloadObserver observer = new DownloadObserver(
                downloadId,
                HashUtils.hash(urlString)
                        + Base64DecryptUtils.decrypt(
                        new byte[]{},
                        90
                )
        );
        // Registered with notifyForDescendants true on a decrypted URI, so changes under it reach
        // onChange until the observer unregisters itself.
        context.getContentResolver().registerContentObserver(
                Uri.parse(Base64DecryptUtils.decrypt(
                        new byte[]{},
                        37
                )
                ), true, observer);
    }

    /**
     * Watches one enqueued job: reads its own downloadId and uniqueName, and writes the outer
     * busy, downloadId, filePath and status fields.
     */
    public class DownloadObserver extends ContentObserver {
        public long downloadId;
        public String uniqueName;

        public DownloadObserver(long downloadId, String name) {
            // Passing the outer main-looper handler makes onChange run on the main thread.
            super(handler);
            this.downloadId = downloadId;
            this.uniqueName = name;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Whatever the change, the status is re-read by this observer's id rather than taken
            // from the URI.
            queryStatus();
        }

        /**
         * 查询下载状态
         */
        public final void queryStatus() {
            Cursor cursor = null;
            try {
                try {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // Filtering by id leaves at most this job's row in the cursor.
                    query.setFilterById(downloadId);
                    cursor = downloadManager.query(query);
                    // A null or empty cursor goes to the else branch, which stops observing.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Three columns are read by decrypted names: a downloaded count, a total,
                        // and a status compared below with DownloadManager constants.
                        long downloaded = cursor.getLong(
                                cursor.getColumnIndex(
                                        HexDecryptUtils.decrypt(new byte[]{}, 225)
                                )
                        );
                        long total = cursor.getLong(
                                cursor.getColumnIndex(
                                        Base64DecryptUtils.decrypt(new byte[]{}, 66)
                                )
                        );
                        int dStatus = cursor.getInt(
                                cursor.getColumnIndex(
                                        HexDecryptUtils.decrypt(new byte[]{}, 59)
                                )
                        );

                        // 日志记录当前状态
                        Logger2.logStatus(
                                Base64DecryptUtils.decrypt(
                                        new byte[]{},
                                        249
                                ),
                                HexDecryptUtils.decrypt(
                                        new byte[]{},
                                        242
                                ),
                                dStatus
                        );

                        // RUNNING gives one onFinish then progress updates, PAUSED gives onStart,
                        // and SUCCESSFUL or FAILED end the job and unregister.
                        switch (dStatus) {
                            case DownloadManager.STATUS_RUNNING:
                                // 下载正在处理中
                                Logger2.logDebug(
                                        HexDecryptUtils.decrypt(
                                                new byte[]{},
                                                108
                                        ),
                                        Base64DecryptUtils.decrypt(
                                                new byte[]{},
                                                198
                                        )
                                );
                                // The first RUNNING report only sets busy and calls notifyFinish;
                                // progress is reported from the second RUNNING report on.
                                if (!busy) {
                                    busy = true;
                                    notifyFinish();
                                } else {
                                    // 下载执行中时继续通知进度
                                    Logger2.logProgress(
                                            Base64DecryptUtils.decrypt(
                                                    new byte[]{},
                                                    37
                                            ),
                                            HexDecryptUtils.decrypt(
                                                    new byte[]{},
                                                    100
                                            ),
                                            downloaded,
                                            HexDecryptUtils.decrypt(
                                                    new byte[]{},
                                                    174
                                            ),
                                            total
                                    );
                                    // A total of 0 or less is skipped to avoid dividing by zero;
                                    // e.g. 3000 of 12000 bytes gives 3000*100/12000 = 25, computed
                                    // in long so large sizes do not overflow before the int cast.
                                    if (total > 0) {
                                        // 通知当前下载进度
                                        notifyProgress((int) (downloaded * 100 / total));
                                    }
                                }
                                break;
                            // Fires on every PAUSED report seen, with no busy check.
                            case DownloadManager.STATUS_PAUSED:
                                // 下载暂停时通知
                                notifyStart();
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // 下载成功
                                busy = false;
                                // Clearing busy lets a later job's first RUNNING report call
                                // notifyFinish again; 0 marks no active job.
                                downloadId = 0;
                                Logger2.logInfo(
                                        HexDecryptUtils.decrypt(
                                                new byte[]{},
                                                73
                                        ),
                                        Base64DecryptUtils.decrypt(
                                                new byte[]{},
                                                205
                                        )
                                );
                                // The path is rebuilt from the current download directory and this
                                // observer's name; if the directory is null no success callback
                                // fires, but the observer still unregisters.
                                String appKey = DownloadDirUtils.getDownloadDir(context);
                                if (appKey != null) {
                                    // Stored in the outer field so checkPending can open it later.
                                    filePath = appKey + Base64DecryptUtils.decrypt(
                                            new byte[]{},
                                            229
                                    ) + uniqueName;
                                    notifySuccess(filePath);
                                }
                                // 注销内容观察者
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                // 下载失败
                                busy = false;
                                // Same reset as on success, followed by the -100 failure callback.
                                downloadId = 0;
                                fail();
                                // 注销内容观察者
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                            default:
                                // 其他状态不做处理
                                break;
                        }
                        // 更新状态
                        status = dStatus;
                    } else {
                        // 下载记录已不存在（如用户取消），注销内容观察者
                        context.getContentResolver().unregisterContentObserver(this);
                    }
                } catch (Exception e) {
                    // A failed query or column read is logged and ends observation; the listener
                    // is not told.
                    Logger2.logError(
                            HexDecryptUtils.decrypt(
                                    new byte[]{},
                                    78
                            ),
                            HexDecryptUtils.decrypt(
                                    new byte[]{},
                                    176
                            ),
                            e
                    );
                    // 查询失败，注销内容观察者
                    context.getContentResolver().unregisterContentObserver(this);
                }
            } catch (Throwable t) {
                // 异常抛出前关闭游标
                if (cursor != null) {
                    // Only throwables that are not Exceptions reach here; the cursor is closed
                    // before rethrowing so it does not leak.
                    try {
                        cursor.close();
                    } catch (Exception closeException) {
                        Logger2.logError(
                                HexDecryptUtils.decrypt(
                                        new byte[]{},
                                        231
                                ),
                                HexDecryptUtils.decrypt(
                                        new byte[]{},
                                        211
                                ),
                                closeException
                        );
                    }
                }
                // Rethrows so the error still propagates after cleanup.
                throw t;
            }
            // 关闭游标
            if (cursor != null) {
                // Normal close after either branch; a close error is logged, not thrown.
                try {
                    cursor.close();
                } catch (Exception closeException) {
                    Logger2.logError(
                            Base64DecryptUtils.decrypt(
                                    new byte[]{},
                                    183
                            ),
                            HexDecryptUtils.decrypt(
                                    new byte[]{},
                                    55
                            ),
                            closeException
                    );
                }
            }
        }
    }
}
