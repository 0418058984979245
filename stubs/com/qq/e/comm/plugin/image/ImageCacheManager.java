// Stand-in for the GDT SDK's image cache: fetches an image URL in the background, keeps the decoded
// bitmap in a small memory cache and shows it in the ImageView on the main thread.
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    private final LruCache<String, Bitmap> cache = new LruCache<>(16);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try (InputStream is = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
