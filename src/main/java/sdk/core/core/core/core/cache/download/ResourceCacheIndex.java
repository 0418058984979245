package sdk.core.core.core.core.cache.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sdk.core.core.core.core.util.ContextProvider;

/** The index of downloaded ad resources: each URL's file in the cache folder, and whether it was stored whole. */
public class ResourceCacheIndex {
    private final File dir;
    private final SharedPreferences index;

    public ResourceCacheIndex() {
        Context context = ContextProvider.getContext();
        dir = new File(context.getCacheDir(), "ad_resources");
        index = context.getSharedPreferences("ad_resources", Context.MODE_PRIVATE);
    }

    public String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    /** The local file path that the resource at {@code url} is stored under. */
    public String getFilePath(String url) {
        return new File(dir, getCacheKey(url)).getPath();
    }

    /** The local path of {@code url} when it is cached, else null. */
    public String getCachedPath(String url) {
        String path = getFilePath(url);
        return index.getBoolean(getCacheKey(url), false) && new File(path).exists() ? path : null;
    }

    /** Records a download's outcome; answers whether the resource is now cached. */
    public boolean recordDownload(String url, boolean success) {
        File file = new File(getFilePath(url));
        boolean cached = success && file.exists();
        if (cached) {
            index.edit().putBoolean(getCacheKey(url), true).apply();
        } else {
            index.edit().remove(getCacheKey(url)).apply();
            file.delete();
        }
        return cached;
    }
}
