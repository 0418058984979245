/*
 * Keeps ad resource files for the whole process. getPath finds a local path in ResourceCacheIndex,
 * optionally asking MsaDiskLruCacheProxyService for the file first. load starts a RetryDownloader
 * download unless the same URL is already in flight. Results reach downloadCallback, which records
 * them in the index, hands successful files to the disk LRU service on a background thread, and
 * passes the URL to every registered CacheListener. All callers share the listener set, so each
 * listener has to check the URL itself.
 */
package sdk.core.core.core.core.cache.download;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import sdk.core.core.core.core.util.ContextProvider;
import sdk.core.core.core.core.util.Logger2;

public class AdResourceCache {
    /**
     * Created on first use by getInstance.
     */
    public static AdResourceCache instance;

    public ResourceCacheIndex cacheIndex;
    public RetryDownloader mRetryImageDownloader;
    /**
     * Notification walks a snapshot of this set, so a listener can remove itself during its own
     * callback. A listener added twice is stored only once.
     */
    public CopyOnWriteArraySet<CacheListener> mRetryImageCallbacks;
    /**
     * Holds the URLs whose download is in flight. load adds to it, and the download callback
     * removes from it.
     */
    public List<String> mRetrySet;
    public DownloadCallback downloadCallback = new DownloadCallback() {
        // The URL leaves the in-flight list before listeners hear of it, so a listener may request
        // it again. Which callback listeners get depends on recordDownload's answer, not on the
        // raw success flag.
        @Override
        public void onResult(String adSource, boolean success) {
            if (success) {
                preload(adSource);
            }
            mRetrySet.remove(adSource);
            if (!cacheIndex.recordDownload(adSource, success)) {
                notifyFailed(adSource);
            } else {
                notifyCached(adSource);
            }
        }

        // The first argument is treated as the resource URL: it is removed from the in-flight
        // list, recorded as failed, and reported to listeners.
        @Override
        public void onDownloadFailed(String errorInfo, int errorCode) {
            mRetrySet.remove(errorInfo);
            cacheIndex.recordDownload(errorInfo, false);
            notifyFailed(errorInfo);
        }
    };


    /**
     * The download callback is attached here, so the downloader reports to this cache.
     */
    public AdResourceCache(ResourceCacheIndex cacheDownloadHelper, RetryDownloader retryImageDownloader) {
        cacheIndex = cacheDownloadHelper;
        mRetryImageDownloader = retryImageDownloader;
        mRetrySet = new ArrayList<String>();
        mRetryImageCallbacks = new CopyOnWriteArraySet<CacheListener>();
        mRetryImageDownloader.setCallback(downloadCallback);
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized AdResourceCache getInstance() {
        if (instance == null) {
            instance = new AdResourceCache(new ResourceCacheIndex(), new RetryDownloader());
        }
        return instance;
    }

    public synchronized void addListener(CacheListener callback) {
        mRetryImageCallbacks.add(callback);
    }

    public synchronized void removeListener(CacheListener callback) {
        mRetryImageCallbacks.remove(callback);
    }

    /**
     * Lookup order: first the index. If the index has nothing and the flag is set, the LRU service
     * is asked with the index's cache key; a return code of 0 records the file as downloaded. The
     * index is then read again. An empty URL answers null.
     */
    public String getPath(String adSource, boolean shouldCheckEtag) {
        if (TextUtils.isEmpty(adSource)) {
            return null;
        }

        String localPath = cacheIndex.getCachedPath(adSource);
        if (localPath != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 255), HexDecryptUtils.decrypt(new byte[]{}, 76));
            return localPath;
        }
        if (shouldCheckEtag) {
            try {
                // try to fetch from lru
                MsaDiskLruCacheProxyService proxyService = new MsaDiskLruCacheProxyService(ContextProvider.getContext());
                int retCode = proxyService.b(cacheIndex.getCacheKey(adSource));
                if (retCode == 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 138), Base64DecryptUtils.decrypt(new byte[]{}, 242));
                    cacheIndex.getFilePath(adSource);
                    cacheIndex.recordDownload(adSource, true);
                } else {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 168) + retCode);
                }
            } catch (Throwable throwable) {
                String exceptionMsg = Base64DecryptUtils.decrypt(new byte[]{}, 40) + throwable.getMessage();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 206), exceptionMsg);
            }
        }
        return cacheIndex.getCachedPath(adSource);
    }

    /**
     * Same as load, without forcing the cache.
     */
    public void loadAsync(String adSource, boolean shouldCheckEtag) {
        load(adSource, shouldCheckEtag, false);
    }

    /**
     * Empty URLs are ignored. A URL already in flight is ignored as well, so concurrent requests
     * share one download and one result for the listeners.
     */
    public void load(String adSource, boolean shouldCheckEtag, boolean isForceCache) {
        if (TextUtils.isEmpty(adSource)) {
            return;
        }
        if (mRetrySet.contains(adSource)) {
            return;
        }
        mRetrySet.add(adSource);

        Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 39), new Object[]{});
        mRetryImageDownloader.download(adSource, cacheIndex.getFilePath(adSource), shouldCheckEtag, isForceCache);
    }

    /**
     * Runs on the shared thread pool. Its outcome is only logged and does not change what
     * listeners were told.
     */
    public final void preload(final String adSource) {
        sdk.core.core.core.core.util.ThreadPools.executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            MsaDiskLruCacheProxyService proxyService = new MsaDiskLruCacheProxyService(ContextProvider.getContext());
                            int retCode = proxyService.a(cacheIndex.getCacheKey(adSource));
                            if (retCode == 0) {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 234));
                            } else {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 18) + retCode);
                            }
                        } catch (Throwable throwable) {
                            String exceptionMsg = HexDecryptUtils.decrypt(new byte[]{}, 50) + throwable.getMessage();
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 220), exceptionMsg);
                        }
                    }
                });
    }

    /**
     * Synchronized together with addListener and removeListener.
     */
    public final synchronized void notifyCached(String adSource) {
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 0), new Object[]{});
        for (CacheListener callback : mRetryImageCallbacks) {
            if (callback != null) {
                callback.onCached(adSource);
            }
        }
    }

    public final synchronized void notifyFailed(String adSource) {
        String failedMsg = HexDecryptUtils.decrypt(new byte[]{}, 73) + adSource;
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 183), failedMsg);
        for (CacheListener callback : mRetryImageCallbacks) {
            if (callback != null) {
                callback.onFailed(adSource);
            }
        }
    }

    public interface CacheListener {
        public void onCached(String adSource);

        public void onFailed(String adSource);
    }
}
