/*
 * Caches ad images as files named by the MD5 of their URL, inside an ad_images folder under the
 * app's cache directory, and downloads missing ones through FileDownloader. loadBitmap creates the
 * folder and queues the download. When the download ends, onCached or onLoadFinished passes the
 * result to every registered ImageLoadListener. getCachedPath only checks whether the file exists,
 * so a caller can look the path up once onImageLoaded fires.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.cache.FileDownloader;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.HashUtils;

/** The ad-image cache: one file per image URL in the app's cache folder, downloaded on demand. */
public class AdImageCache extends FileDownloader {
    /**
     * Copy-on-write, so listeners can be added or removed while a download thread is iterating
     * over them.
     */
    public final List<ImageLoadListener> callbacks = new CopyOnWriteArrayList<>();

    public interface ImageLoadListener {
        void onImageLoadFailed(String url);

        void onImageLoaded(String url);
    }

    public AdImageCache(Context context) {
        super(context);
    }

    /**
     * Each URL maps to one file whose name is the 32 lower-case hex digits of its MD5, so the same
     * URL always finds the same file.
     */
    public File fileOf(String url) {
        return new File(new File(context.getCacheDir(), "ad_images"), HashUtils.hash(url));
    }

    /** The cached image file of the URL, or null when it is not cached. */
    public String getCachedPath(String url, boolean useMsaCache) {
        File file = fileOf(url);
        return file.exists() ? file.getPath() : null;
    }

    public void addCallback(ImageLoadListener callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ImageLoadListener callback) {
        callbacks.remove(callback);
    }

    public void loadBitmap(String url, boolean useMsaCache) {
        // overwrite and shouldCache are both false, so loadImage skips its network check and drops
        // a repeat call for a URL that is still pending.
        File file = fileOf(url);
        // Creates ad_images on first use; without it, writing the file into the missing folder
        // would fail.
        file.getParentFile().mkdirs();
        loadImage(url, file.getPath(), false, false);
    }

    @Override
    public void onCached(String url, boolean overwrite) {
        for (ImageLoadListener callback : callbacks) {
            callback.onImageLoaded(url);
        }
    }

    @Override
    public void onLoadFinished(String url, int code) {
        // Only negative codes count as failures, and FileDownloader passes -1.
        if (code < 0) {
            for (ImageLoadListener callback : callbacks) {
                callback.onImageLoadFailed(url);
            }
        }
    }
}
