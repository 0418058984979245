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
public class NtpClient implements CacheStore {
    public AdListener banners;

    // 存储当前正在使用的缓存条目（url -> 编辑对象）
    public ConcurrentHashMap<String, AdListener.InstanceHolder> adCache = new ConcurrentHashMap<>();

    // 工厂方法：打开缓存目录并创建实例，失败时返回 null
    public static NtpClient calculateInSampleSize(String cachePath, long maxSize) {
        NtpClient cache = null;
        try {
            cache = new NtpClient();
            cache.banners = AdListener.open(new File(cachePath), 1, 1, maxSize);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 190), e);
            return null;
        }
        return cache;
    }

    @Override
    public String getPath(String url) {
        return resolveKey(url) + HexDecryptUtils.decrypt(new byte[]{}, 8);
    }

    @Override
    public boolean finish(String url, boolean isComplete) {
        String cacheKey = url;

        // 获取正在编辑的 entry
        AdListener.InstanceHolder editor = adCache.get(cacheKey);
        adCache.remove(cacheKey);
        if (editor == null) {
            return true;
        }

        try {
            if (isComplete) {
                editor.play();
            } else {
                editor.close();
            }

            if (banners == null) return false;
            banners.release();
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 163), e);
            return false;
        }
        return true;
    }

    @Override
    public String read(String url) {
        try {
            if (banners == null) return null;
            AdListener.InstanceHolder editor = banners.getHolder(resolveKey(url));
            if (editor != null && adCache.putIfAbsent(url, editor) == null) {
                return editor.getData(0);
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
            if (banners == null) return null;
            // 获取缓存快照
            AdListener.Snapshot snapshot = banners.getListener(resolveKey(url));
            if (snapshot != null) {
                content = snapshot.getData(0);
                snapshot.close();
                banners.release();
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
        return HashUtils.calculateInSampleSize(url);
    }
}
