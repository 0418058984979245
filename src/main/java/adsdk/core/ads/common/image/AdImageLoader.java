/*
 * Downloads ad images over HTTP, keeps them as files in an app-private directory, and hands
 * bitmaps to listeners. loadImage first tries the file cache, then joins a download already
 * running for the same URL, and otherwise starts a request whose response is decoded, sometimes
 * downsampled and recompressed, and written through saveFile. pendingListeners holds the listeners
 * waiting on each in-flight URL, and notifyBitmapLoaded and notifyError empty and remove that
 * entry in a runnable posted to MainHandler's handler. cachedFilePaths maps each URL to its saved
 * file and is filled only by saveFile.
 */
package adsdk.core.ads.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import http.GetRequest;
import http.Call;
import http.HttpClient;
import http.HttpResponse;
import http.ResponseCallback;
import adsdk.core.ads.common.base.BaseSingleton;
import adsdk.core.ads.common.task.BackgroundTask;
import adsdk.core.ads.common.task.TaskExecutor;
import adsdk.core.ads.common.util.FileNameUtil;
import adsdk.core.ads.common.util.Logger;
import adsdk.core.ads.common.util.MainHandler;

public class AdImageLoader extends BaseSingleton {
    public HttpClient httpClient = new HttpClient();
    /**
     * LRU map from the URL exactly as passed to loadImage to the absolute path of its saved file,
     * capped at 500 entries; eviction drops only the map entry, and the file stays on disk.
     */
    public LruCache<String, String> cachedFilePaths;
    /**
     * Per-URL sets of listeners waiting on a download; the mere presence of a key makes later
     * loadImage calls for that URL join it instead of sending another request.
     */
    public ConcurrentHashMap<String, Set<AdImageListener>> pendingListeners;

    @Deprecated
    public AdImageLoader() {
        this.cachedFilePaths = new LruCache<>(500);
        this.pendingListeners = new ConcurrentHashMap<>();
    }

    /**
     * Casts whatever BaseSingleton.getInstance returns for this class back to AdImageLoader.
     */
    public static AdImageLoader getSharedInstance() {
        return (AdImageLoader) getInstance(AdImageLoader.class);
    }

    /**
     * Picks one of three routes: a cached file is decoded by loadCachedBitmap, a URL already being
     * fetched gets the listener added to its waiting set, and anything else starts a new download
     * whose outcome reaches every waiting listener.
     */
    public void loadImage(Context context, String str, AdImageListener adImageListener) {
        String imageUrl = str;
        // isBitmapCached decodes the whole file just to test it, so a cache hit decodes the file
        // twice: once here and once in loadCachedBitmap.
        if (isBitmapCached(imageUrl)) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 90), Base64DecryptUtils.decrypt(new byte[0], 253) + str);
            loadCachedBitmap(str, adImageListener);
        } else if (pendingListeners.containsKey(str)) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 229), HexDecryptUtils.decrypt(new byte[0], 83) + str);

            // containsKey and get are separate calls, so the entry may have been removed in
            // between; a null set is then replaced with a new one so the listener is still stored.
            // Since the set is a HashSet, adding the same listener twice keeps one copy.
            Set<AdImageListener> listenerList = pendingListeners.get(str);
            if (listenerList == null) {
                listenerList = new HashSet<>();
                pendingListeners.put(str, listenerList);
            }
            listenerList.add(adImageListener);
        } else {
            try {
                // encode the last path segment when needed
                int index = imageUrl.lastIndexOf(Base64DecryptUtils.decrypt(new byte[0], 78)) + 1;
                if (index > 0) {
                    String requestPath = str.substring(index);
                    if (needsEncoding(requestPath)) {
                        // Only the final segment is encoded, so the earlier parts of the URL keep
                        // their own characters; an unknown charset name throws and reaches the
                        // outer catch.
                        requestPath = URLEncoder.encode(requestPath, HexDecryptUtils.decrypt(new byte[0], 32));

                    }
                    imageUrl = str.substring(0, index) + requestPath;
                }

                GetRequest.RequestBuilder requestBuilder = new GetRequest.RequestBuilder();
                requestBuilder.init();
                requestBuilder.setUrl(imageUrl);
                GetRequest requestObj = requestBuilder.build();


                Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 59), HexDecryptUtils.decrypt(new byte[0], 150) + str);
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 198), HexDecryptUtils.decrypt(new byte[0], 201) + imageUrl);

                // The waiting set is registered before enqueue because both notify methods do
                // nothing when the key is missing, so a callback that came first would be lost.
                Set<AdImageListener> value = new HashSet<>();
                value.add(adImageListener);
                pendingListeners.put(str, value);

                httpClient.newCall(requestObj).enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Call call, HttpResponse response) {
                        try {
                            // The whole body is read into memory, and every later decode works
                            // from this one buffer.
                            byte[] buffer = response.body().bytes();

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A bounds-only pass fills outWidth and outHeight without allocating
                            // pixels.
                            options.inJustDecodeBounds = true;
                            InputStream inputStream = new ByteArrayInputStream(buffer);
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();

                            // maxCompressTime counts how many 80 KiB blocks the payload has beyond
                            // the first. For 409600 bytes: 409600 / 81920 = 5, minus 1 gives 4.
                            // Anything under 81920 bytes gives 0 - 1 = -1.
                            int k = 1024 * 80;
                            int maxCompressTime = buffer.length / k - 1;
                            // Pixel budget of 262144 with no side limit. A 1024x1024 image gives
                            // sqrt(1048576 / 262144) = 2, so a sample size of 2.
                            int inSimpleSize = computeSampleSize(options, -1, 1024 * 256);
                            options.inSampleSize = inSimpleSize;
                            if (inSimpleSize > 1) {
                                // Sampling by n shrinks the pixel count by about n squared, so the
                                // estimate is scaled down the same way: 409600 / 4 / 81920 - 1 = 0
                                // for a sample size of 2.
                                maxCompressTime = buffer.length / (inSimpleSize * inSimpleSize) / k - 1;
                            }
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 13), HexDecryptUtils.decrypt(new byte[0], 132) + formatSize(buffer.length));
                            if (maxCompressTime > 1) {
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 25), Base64DecryptUtils.decrypt(new byte[0], 191) + options.inSampleSize);
                            }

                            options.inJustDecodeBounds = false;
                            Bitmap bitmap = null;
                            // Fast path for images that need no downsampling and whose payload is
                            // under 80 KiB: the raw bytes are saved unchanged.
                            if (inSimpleSize < 2 && maxCompressTime < 0) {
                                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 11), HexDecryptUtils.decrypt(new byte[0], 64));
                                saveFile(context, str, buffer);
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 48), HexDecryptUtils.decrypt(new byte[0], 243) + cachedFilePaths.get(str));
                                // If saveFile failed, no path is recorded, so creating the File
                                // throws a NullPointerException, which the outer catch turns into
                                // notifyError.
                                File file = new File(cachedFilePaths.get(str));
                                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 105), file.exists() + HexDecryptUtils.decrypt(new byte[0], 16) + cachedFilePaths.get(str) + HexDecryptUtils.decrypt(new byte[0], 156) + file.getTotalSpace());
                                Bitmap bitmap2 = BitmapFactory.decodeFile(cachedFilePaths.get(str));

                                //保存的bitmap为null 重新编码bitmap
                                if (bitmap2 == null) {
                                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 21), Base64DecryptUtils.decrypt(new byte[0], 150));
                                    bitmap2 = decodeBitmap(buffer);
                                }
                                inputStream = new ByteArrayInputStream(buffer);
                                // The bitmap sent to listeners is decoded again from the in-memory
                                // buffer at full size, not from the saved file.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();

                                if (bitmap != null) {
                                    notifyBitmapLoaded(str, bitmap);
                                } else {
                                    // Glide is given the original URL, not the encoded one;
                                    // future.get() blocks this callback until Glide finishes, and
                                    // any exception leaves realBitmap null, which ends in an
                                    // error.
                                    Future<Bitmap> future = Glide.with(context).asBitmap().load(str).submit();
                                    Bitmap realBitmap = null;
                                    try {
                                        realBitmap = future.get();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    if (realBitmap != null) {
                                        notifyBitmapLoaded(str, realBitmap);
                                    } else {
                                        notifyError(str, HexDecryptUtils.decrypt(new byte[0], 11));
                                    }
                                }
                                // Returning here keeps the downsampling path below from running as
                                // well and notifying a second time.
                                return;
                            }


                            inputStream = new ByteArrayInputStream(buffer);
                            // The same options now decode the pixels, with inSampleSize applied
                            // and inJustDecodeBounds switched off.
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                            if (bitmap == null) {
                                notifyError(str, HexDecryptUtils.decrypt(new byte[0], 11));
                            } else {
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 54), HexDecryptUtils.decrypt(new byte[0], 153));
                                // Starting at quality 90, recompressed bytes are written to the
                                // cache file for later hits, while the listeners get the bitmap
                                // decoded just above.
                                compressBitmap(context, 90, str, bitmap);
                                if (bitmap != null) {
                                    notifyBitmapLoaded(str, bitmap);
                                } else {
                                    notifyError(str, HexDecryptUtils.decrypt(new byte[0], 11));
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any failure while decoding, saving or compressing becomes one error
                            // for every listener waiting on this URL.
                            notifyError(str, Base64DecryptUtils.decrypt(new byte[0], 69) + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        notifyError(str, HexDecryptUtils.decrypt(new byte[0], 104) + e.getMessage());
                    }
                });
            } catch (Throwable e) {
                notifyError(str, Base64DecryptUtils.decrypt(new byte[0], 252) + e.getMessage());
            }

        }
    }

    /**
     * Uses binary units: under 1024 bytes, under 1 MiB, under 1 GiB, and above that. 1536 bytes
     * gives 1536 / 1024.0 = 1.5 in the DecimalFormat pattern plus the second unit suffix. Zero
     * returns a fixed string, and negative values take the first branch.
     */
    public static String formatSize(long data) {
        DecimalFormat df = new DecimalFormat(HexDecryptUtils.decrypt(new byte[0], 5));
        String value = HexDecryptUtils.decrypt(new byte[0], 138);
        if (data == 0) {
            return value;
        } else if (data < 1024) {
            value = df.format((double) data) + Base64DecryptUtils.decrypt(new byte[0], 44);
        } else if (data < 1024 * 1024) {
            value = df.format(data / 1024.0) + Base64DecryptUtils.decrypt(new byte[0], 181);
        } else if (data < 1024 * 1024 * 1024) {
            value = df.format(data / 1024.0 / 1024.0) + HexDecryptUtils.decrypt(new byte[0], 197);
        } else {
            value = df.format(data / 1024.0 / 1024.0 / 1024.0) + HexDecryptUtils.decrypt(new byte[0], 101);
        }

        return value;
    }

    /**
     * initialSize comes from the pixel budget and roundedSize from the side length, and -1 turns
     * either one off. With minSideLength -1, roundedSize is 128 and every branch returns
     * initialSize. With both set to -1 the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        if (maxNumOfPixels == -1) {
            initialSize = 1;
        } else {
            // For 1000x1000 with a budget of 262144: 1000000 / 262144 is about 3.81, its square
            // root about 1.95, and ceil gives 2.
            initialSize = (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));
        }

        int roundedSize;
        if (minSideLength == -1) {
            roundedSize = 128;
        } else {
            roundedSize = (int) Math.min(Math.floor(w / (double) minSideLength), Math.floor(h / (double) minSideLength));
        }

        int result;
        if (roundedSize < initialSize) {
            result = initialSize;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            result = 1;
        } else if (minSideLength == -1) {
            result = initialSize;
        } else {
            result = roundedSize;
        }

        return result;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Values up to 8 round up to a power of two (3 becomes 4, 5 becomes 8), and larger values
        // round up to a multiple of 8 (9 becomes 16, 17 becomes 24).
        if (initialSize <= 8) {
            roundedSize = 1;

            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }

            return roundedSize;
        } else {
            return 8 * ((initialSize + 7) / 8);
        }
    }

    /**
     * Decodes at full size with no sampling and returns null when the bytes are not a decodable
     * image; the stream is closed either way.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap = null;
        BitmapFactory.Options options000 = new BitmapFactory.Options();
        options000.inSampleSize = 1;
        InputStream stream = new ByteArrayInputStream(data);
        bitmap = new SoftReference<>(BitmapFactory.decodeStream(stream, null, options000)).get();

        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Both callbacks receive the URL exactly as it was passed to loadImage, which is also the key
     * used in both maps.
     */
    public interface AdImageListener {
        void onLoaded(String url, Bitmap bitmap);
        void onError(String url, String msg);
    }


    /**
     * True only when a path is recorded and that file still decodes; a file that is missing or
     * corrupt counts as not cached.
     */
    public final boolean isBitmapCached(String url) {
        return cachedFilePaths.get(url) != null && BitmapFactory.decodeFile(cachedFilePaths.get(url)) != null;
    }


    /**
     * Opaque bitmaps are re-encoded as JPEG at falling quality. Bitmaps with alpha are re-encoded
     * as PNG and, if the result is still over 80 KiB, decoded again at a smaller size. Either way
     * the final bytes are saved under the URL.
     */
    public final Bitmap compressBitmap(Context context, int quality, String url, Bitmap bitmap) {
        Bitmap result = bitmap;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int _quality = quality;
            if (!bitmap.hasAlpha()) {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 103), Base64DecryptUtils.decrypt(new byte[0], 249));

                // The stream starts empty, so the first pass happens only because of the _quality
                // == 90 clause, which depends on a starting quality of 90. After that the loop
                // repeats while the output is over 80 KiB and quality is above 5, so the lowest
                // quality tried is 10. Example: 90 gives 120 KiB, 85 gives 95 KiB, 80 gives 70
                // KiB, and the loop stops.
                while ((baos.toByteArray().length > 1024 * 80 && _quality > 5) || (_quality == 90)) {
                    Bitmap.CompressFormat cpf = Bitmap.CompressFormat.JPEG;
                    baos.reset();
                    bitmap.compress(cpf, _quality, baos);
                    _quality -= 5;
                }
            } else {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 146), HexDecryptUtils.decrypt(new byte[0], 142));
                Bitmap.CompressFormat cpf = Bitmap.CompressFormat.PNG;
                // PNG is lossless and ignores the quality value, so size can only be cut by
                // decoding at a smaller size.
                bitmap.compress(cpf, _quality, baos);
                if (baos.toByteArray().length > 1024 * 80) {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 6), HexDecryptUtils.decrypt(new byte[0], 104) + formatSize(baos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                    BitmapFactory.decodeStream(inputStream, null, options);
                    // Pixel budget of 65536: a 512x512 PNG gives sqrt(262144 / 65536) = 2, so it
                    // is decoded at 256x256. RGB_565 then drops the alpha channel.
                    options.inSampleSize = computeSampleSize(options, -1, 1024 * 64);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    inputStream = new ByteArrayInputStream(baos.toByteArray());
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    result = bitmap;
                    baos.reset();
                    bitmap.compress(cpf, _quality, baos);
                }
            }
            // Whatever is in the stream at this point becomes the cache file, and saveFile records
            // its path.
            saveFile(context, url, baos.toByteArray());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
        return result;
    }

    /**
     * Drops only the waiting listeners; the saved file and its entry in cachedFilePaths stay.
     */
    public final void removeCache(String url) {
        pendingListeners.remove(url);
    }

    /**
     * The set is emptied and the key removed inside the posted runnable, so a later loadImage for
     * this URL starts a new request. Listeners added between this call and the runnable still get
     * the error.
     */
    public final void notifyError(final String url, final String msg) {
        if (pendingListeners.containsKey(url)) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<AdImageListener> listenerList = pendingListeners.get(url);
                    if (listenerList != null && listenerList.size() > 0) {
                        Iterator<AdImageListener> listeners = listenerList.iterator();
                        while (listeners.hasNext()) {
                            AdImageListener listener = listeners.next();
                            listener.onError(url, msg);
                        }
                        listenerList.clear();
                    }
                    removeCache(url);
                }
            });
        }
    }

    /**
     * Each listener gets its own mutable RGB_565 copy, because the source bitmap is recycled once
     * all of them have been served; a failed copy turns into onError for that listener alone. The
     * recycle happens only when the set was not empty.
     */
    public final void notifyBitmapLoaded(final String url, final Bitmap realBitmap) {
        if (pendingListeners.containsKey(url)) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<AdImageListener> listenerList = pendingListeners.get(url);
                    if (listenerList != null && listenerList.size() > 0) {
                        Iterator<AdImageListener> listeners = listenerList.iterator();
                        while (listeners.hasNext()) {
                            AdImageListener listener = listeners.next();
                            try {
                                Bitmap thread = realBitmap.copy(Bitmap.Config.RGB_565, true);
                                if (thread != null) {
                                    listener.onLoaded(url, thread);
                                } else {
                                    listener.onError(url, HexDecryptUtils.decrypt(new byte[0], 116));
                                }
                            } catch (Exception e) {
                                listener.onError(url, HexDecryptUtils.decrypt(new byte[0], 75));
                            }
                        }
                        //回收掉
                        listenerList.clear();
                        if (realBitmap != null && !realBitmap.isRecycled()) {
                            realBitmap.recycle();
                        }
                    }
                    removeCache(url);
                }
            });
        }
    }

    /**
     * The file name comes from FileNameUtil.toFileName(url), so saving the same URL again
     * overwrites its file. The path is recorded only after the write succeeds; on IOException the
     * failure is logged and the map is left as it was.
     */
    public final void saveFile(Context context, String url, byte[] data) {
        File dirFile = context.getDir(Base64DecryptUtils.decrypt(new byte[0], 153), Context.MODE_PRIVATE);
        prepareDir(dirFile);
        try {
            String name = FileNameUtil.toFileName(url);
            File file = new File(dirFile.getAbsolutePath(), name);
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 65), HexDecryptUtils.decrypt(new byte[0], 17) + file.getAbsolutePath());
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 220), HexDecryptUtils.decrypt(new byte[0], 180) + formatSize(file.length()));
            out.flush();
            out.close();
            cachedFilePaths.put(url, file.getAbsolutePath());
        } catch (IOException e) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 239), HexDecryptUtils.decrypt(new byte[0], 236) + e.getMessage());
        }
    }

    /**
     * When the directory exists but the map is empty, every file in it is deleted, since lookups
     * go only through cachedFilePaths and a file with no entry can never be found.
     */
    public final void prepareDir(File dirFile) {
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        } else {
            int count = cachedFilePaths.size();
            if (count == 0) {
                File[] sub = dirFile.listFiles();
                if (sub != null && sub.length > 0) {
                    for (int i = 0, z = sub.length; i < z; ++i) {
                        sub[i].delete();
                    }
                }
            }
        }
    }


    /**
     * The pattern is compiled on every call, and find() means a single match anywhere in the
     * segment is enough.
     */
    public boolean needsEncoding(String text) {
        Pattern p = Pattern.compile(Base64DecryptUtils.decrypt(new byte[0], 26));
        Matcher m = p.matcher(text);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * With no recorded path the error goes to the listener at once on the caller's thread.
     * Otherwise the file is decoded in a TaskExecutor task, success is posted through MainHandler,
     * and failures are reported from the task. This listener is never placed in pendingListeners.
     */
    public final void loadCachedBitmap(final String url, final AdImageListener l) {
        if (cachedFilePaths == null || cachedFilePaths.get(url) == null) {
            l.onError(url, HexDecryptUtils.decrypt(new byte[0], 142));

            return;
        }

        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            public void run() {
                // A path can be recorded even though its file is gone, and that case ends in
                // onError.
                if (new File(cachedFilePaths.get(url)).exists()) {
                    try {
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 194), Base64DecryptUtils.decrypt(new byte[0], 63) + cachedFilePaths.get(url));
                        Bitmap bitmap = BitmapFactory.decodeFile(cachedFilePaths.get(url));
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 12), Base64DecryptUtils.decrypt(new byte[0], 180) + (bitmap == null));
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[0], 25), HexDecryptUtils.decrypt(new byte[0], 53) + bitmap.getByteCount() + HexDecryptUtils.decrypt(new byte[0], 236) + formatSize(bitmap.getByteCount()));

                        if (bitmap != null) {
                            final Bitmap realBitmap = bitmap;
                            MainHandler.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // This bitmap is handed over directly, not copied as in
                                        // notifyBitmapLoaded, and catching Throwable keeps a
                                        // listener's exception inside the posted runnable.
                                        l.onLoaded(url, realBitmap);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        l.onError(url, Base64DecryptUtils.decrypt(new byte[0], 12));
                        e.printStackTrace();
                    }
                } else {

                    l.onError(url, Base64DecryptUtils.decrypt(new byte[0], 40));
                }

            }
        });
    }

}
