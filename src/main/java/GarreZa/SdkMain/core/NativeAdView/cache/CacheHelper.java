package GarreZa.SdkMain.core.NativeAdView.cache;

import android.content.Context;

import java.io.File;

import app.sdk.core.feature.store.DownloadRecordStore;

/** The download manager's view of the download records: the id of a URL and the clean-up of a closed download. */
public class CacheHelper {
    private static CacheHelper instance;
    private final Context context;

    private CacheHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    /** The ELF hash of the bytes, the id the download notification uses for the same URL. */
    public long elfHash(byte[] bytes) {
        long hash = 0L;
        for (byte b : bytes) {
            hash = (hash << 4) + (long) (b & 255);
            long high = -268435456L & hash;
            if (high != 0L) {
                hash = hash ^ high >> 24 ^ high;
            }
        }
        return hash;
    }

    /** Deletes the file downloaded for the URL. */
    public void deleteDownloadedFile(String url) {
        String path = DownloadRecordStore.getInstance(context).getRecord(url).optString("file");
        if (!path.isEmpty()) {
            new File(path).delete();
        }
    }
}
