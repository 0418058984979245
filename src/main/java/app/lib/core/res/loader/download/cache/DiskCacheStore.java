/*
 * Stores downloaded files in a size-bounded disk LRU cache keyed by a hash of the url, handing out
 * file paths rather than streams. A write starts with beginWrite, which opens an editor, records
 * it under the url and returns the temporary file's path. The caller writes that file and then
 * calls finish, which commits or aborts the editor and flushes the journal. load returns the
 * committed file's path when an entry exists.
 */
package app.lib.core.res.loader.download.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.lib.core.res.loader.util.HashUtils;
import app.lib.core.res.loader.util.Logger2;

/**
 * 文件缓存存储
 */
public class DiskCacheStore implements CacheStore {
    public DiskFileCache diskCache;

    // 存储当前正在使用的缓存条目（url -> 编辑对象）
    public ConcurrentHashMap<String, DiskFileCache.EntryEditor> editors = new ConcurrentHashMap<>();

    // 工厂方法：打开缓存目录并创建实例，失败时返回 null
    public static DiskCacheStore open(String cachePath, long maxSize) {
        DiskCacheStore cache = null;
        try {
            cache = new DiskCacheStore();
            // App version 1 and one value per entry, so every path uses index 0.
            cache.diskCache = DiskFileCache.open(new File(cachePath), 1, 1, maxSize);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 190), e);
            // Returns null rather than a half-built store, so callers must check the result before
            // use.
            return null;
        }
        return cache;
    }

    @Override
    public String getPath(String url) {
        // Builds a name from the hashed key and a fixed suffix without touching the cache, so it
        // works whether or not an entry exists.
        return resolveKey(url) + HexDecryptUtils.decrypt(new byte[]{}, 8);
    }

    @Override
    public boolean finish(String url, boolean isComplete) {
        // Open editors are tracked by the raw url, while disk entries use the hashed key from
        // resolveKey.
        String cacheKey = url;

        // 获取正在编辑的 entry
        DiskFileCache.EntryEditor editor = editors.get(cacheKey);
        // Removed before committing, so the url can be written again even if commit or abort
        // throws.
        editors.remove(cacheKey);
        if (editor == null) {
            // No tracked editor counts as success, so finishing twice, or finishing without
            // beginWrite, returns true.
            return true;
        }

        try {
            if (isComplete) {
                editor.commit();
            } else {
                editor.abort();
            }

            if (diskCache == null) return false;
            diskCache.flush();
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 163), e);
            return false;
        }
        return true;
    }

    @Override
    public String beginWrite(String url) {
        try {
            if (diskCache == null) return null;
            DiskFileCache.EntryEditor editor = diskCache.edit(resolveKey(url));
            // The editor is recorded only when no other write for this url is tracked; otherwise
            // beginWrite returns null.
            if (editor != null && editors.putIfAbsent(url, editor) == null) {
                return editor.getFilePath(0);
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 70), e);
        }
        return null;
    }

    @Override
    public String load(String url) {
        String content = null;
        try {
            if (diskCache == null) return null;
            // 获取缓存快照
            DiskFileCache.Snapshot snapshot = diskCache.get(resolveKey(url));
            if (snapshot != null) {
                // Only the path is kept, so the snapshot is closed right after reading it.
                content = snapshot.getFilePath(0);
                snapshot.close();
                diskCache.flush();
            }
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 244), e);
        }
        return content;
    }

    /**
     * 将 URL 转换为缓存键
     */
    public final String resolveKey(String url) {
        return HashUtils.toCacheKey(url);
    }
}
