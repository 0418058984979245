/*
 * Holds one process-wide resource cache. initialize builds it from a disk store capped at 200 MB,
 * kept in a subdirectory of the app cache directory, and a ResourceDownloader. getInstance returns
 * that instance, and lookups and downloads go through ResourceCacheManager's methods on it.
 */
package app.lib.core.res.loader.download.cache;

import android.content.Context;
import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.lib.core.res.loader.util.CacheDirUtils;

public class ResourceCache extends ResourceCacheManager {
    /**
     * Volatile so that the double-checked locking in initialize hands other threads a fully built
     * instance.
     */
    public volatile static ResourceCache instance;

    public ResourceCache(CacheStore cacheStore, BaseDownloader urlParam) {
        super(cacheStore, urlParam);
    }

    public static void initialize(Context appContext) {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    // 创建
                    instance = new ResourceCache(
                            // 创建文件缓存（大小 200MB）
                            DiskCacheStore.open(
                                    // 缓存目录
                                    CacheDirUtils.getCacheSubdir(appContext, Base64DecryptUtils.decrypt(new byte[]{}, 164)),
                                    // 最大 200MB
                                    200L * 1024 * 1024),
                            new ResourceDownloader(appContext));
                }
            }
        }
    }

    /**
     * Returns null until initialize has run once.
     */
    public static ResourceCache getInstance() {
        return instance;
    }
}
