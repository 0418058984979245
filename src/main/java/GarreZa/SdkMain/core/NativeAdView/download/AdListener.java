package GarreZa.SdkMain.core.NativeAdView.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import GarreZa.SdkMain.core.NativeAdView.cache.CacheHelper;
import GarreZa.SdkMain.core.NativeAdView.common.Logger;
import GarreZa.SdkMain.core.NativeAdView.common.ContextProvider;
import GarreZa.SdkMain.core.common.model.AppHolder;
import app.sdk.core.feature.download.SdkEvent;

public class AdListener {
    public static AdListener classLookup;
    public Context appContext;
    public HashMap<Long, NativeAdView> banners;
    public HashMap<String, Boolean> cacheBitmap;
    public HashMap<String, Boolean> DecryptUtils;
    public HashMap<Long, Editor> context;

    public interface Editor {
        void onEvent(AppHolder appHolder);
    }

    public AdListener(Context context) {
        this.appContext = context;
        this.banners = new HashMap<>();
        this.cacheBitmap = new HashMap<>();
        this.DecryptUtils = new HashMap<>();
        this.context = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    public static AdListener exitGameFallback(Context context) {
        if (classLookup == null) {
            classLookup = new AdListener(context);
        }
        return classLookup;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppHolder event) {
        if (event == null) {
            return;
        }
        Editor editor = this.context.get(Long.valueOf(event.getTimestamp()));
        if (editor != null) {
            editor.onEvent(event);
        }
    }

    public void putEditor(long id, Editor editor) {
        this.context.put(Long.valueOf(id), editor);
    }

    public static class NativeAdView {
        public int adInfo2;
        public boolean applyDspWeight;
        public int brandText;
        public String getInstance;
        public String context;
        public String attachCallback;
        public String videoEnded;
        public boolean countdownText;

        public NativeAdView(String context) {
            this.attachCallback = "";
            this.adInfo2 = 1;
            this.brandText = 1;
            this.videoEnded = "";
            this.context = context;
        }

        public static int finishPending(NativeAdView builder) {
            return builder.adInfo2;
        }

        public static String DecryptUtils(NativeAdView builder) {
            return builder.getInstance;
        }

        public static String calculateInSampleSize(NativeAdView builder) {
            return builder.context;
        }

        public static boolean banners(NativeAdView builder) {
            return builder.countdownText;
        }

        public static String videoEnded(NativeAdView builder) {
            return builder.videoEnded;
        }

        public static int brandText(NativeAdView builder) {
            return builder.brandText;
        }

        public static boolean applyDspWeight(NativeAdView builder) {
            return builder.applyDspWeight;
        }

        public static String countdownText(NativeAdView builder) {
            return builder.attachCallback;
        }

        public NativeAdView setUrl(String url) {
            this.getInstance = url;
            return this;
        }

        public NativeAdView setCountdownText(boolean cacheCountdownText) {
            this.countdownText = cacheCountdownText;
            return this;
        }

        public NativeAdView setAdInfo2(int adInfo2) {
            this.adInfo2 = adInfo2;
            return this;
        }

        public NativeAdView setApplyDspWeight(boolean applyDspWeight) {
            this.applyDspWeight = applyDspWeight;
            return this;
        }

        public NativeAdView setVideoEnded(String videoEnded) {
            this.videoEnded = videoEnded;
            return this;
        }

        public NativeAdView setBrandText(int brandText) {
            this.brandText = brandText;
            return this;
        }
    }

    public final long registerAd(NativeAdView builder) {
        String str = "";
        String url = NativeAdView.DecryptUtils(builder);
        String inputFolderPath = NativeAdView.countdownText(builder);
        String urlPath = NativeAdView.calculateInSampleSize(builder);
        int fileNameStartPos = urlPath.indexOf(HexDecryptUtils.decrypt(new byte[]{}, 92));
        if (fileNameStartPos != -1) {
            String substring = urlPath.substring(urlPath.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 255)) + 1);
            str = substring;
        }
        String rawFileName = str;
        if (rawFileName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
            rawFileName = rawFileName.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 10), "");
        }
        String fileName = HexDecryptUtils.decrypt(new byte[]{}, 233) + rawFileName;
        Logger.banners(Base64DecryptUtils.decrypt(new byte[]{}, 75), fileName);
        File file = !TextUtils.isEmpty(inputFolderPath) ? new File(inputFolderPath, rawFileName) : new File(cachePath(this.appContext), rawFileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The work id is the checksum of the URL, narrowed to int range.
        long id = (int) (CacheHelper.getInstance(this.appContext).hashCode(urlPath.getBytes()) & (-1));
        if (this.banners.containsKey(Long.valueOf(id))) {
            cancelAd(id);
        }
        this.banners.put(Long.valueOf(id), builder);
        Data data = new Data.Builder().putString(Base64DecryptUtils.decrypt(new byte[]{}, 221), urlPath).putString(Base64DecryptUtils.decrypt(new byte[]{}, 232), file.getPath()).putLong(Base64DecryptUtils.decrypt(new byte[]{}, 189), id).putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 114), NativeAdView.applyDspWeight(builder)).putInt(HexDecryptUtils.decrypt(new byte[]{}, 95), NativeAdView.finishPending(builder)).putInt(HexDecryptUtils.decrypt(new byte[]{}, 237), NativeAdView.brandText(builder)).putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 250), NativeAdView.banners(builder)).putString(HexDecryptUtils.decrypt(new byte[]{}, 131), url).putString(Base64DecryptUtils.decrypt(new byte[]{}, 75), NativeAdView.videoEnded(builder)).build();
        OneTimeWorkRequest mDownloadWork = new OneTimeWorkRequest.Builder(SdkEvent.class).addTag(String.valueOf(id)).setInputData(data).build();
        WorkManager.getInstance(this.appContext).enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, mDownloadWork);
        String requestId = HexDecryptUtils.decrypt(new byte[]{}, 23);
        String mDownloadWorkId = String.valueOf(id);
        ContextProvider.openCache(Base64DecryptUtils.decrypt(new byte[]{}, 145), requestId, mDownloadWorkId);
        return id;
    }

    public final String cachePath(Context context) {
        StringBuilder sb = new StringBuilder();
        File extCacheDir = context.getExternalCacheDir();
        String dirPath = extCacheDir == null ? context.getCacheDir().getPath() : extCacheDir.getPath();
        return sb.append(dirPath).append(Base64DecryptUtils.decrypt(new byte[]{}, 15)).toString();
    }

    public long createAd(NativeAdView builder) {
        if (builder != null) {
            String adBean = NativeAdView.calculateInSampleSize(builder);
            this.cacheBitmap.put(adBean, Boolean.valueOf(NativeAdView.banners(builder)));
            this.DecryptUtils.put(adBean, Boolean.valueOf(NativeAdView.applyDspWeight(builder)));
            if (TextUtils.isEmpty(NativeAdView.DecryptUtils(builder))) {
                builder.setUrl(String.valueOf(System.currentTimeMillis()));
            }
            return registerAd(builder);
        }
        return 0L;
    }

    public final void cancelAd(long id) {
        WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(id));
        HashMap<Long, Editor> hashMap = this.context;
        if (hashMap != null && hashMap.containsKey(Long.valueOf(id))) {
            this.context.remove(Long.valueOf(id));
        }
    }

    public void onAdClosed(String adBean) {
        try {
            HashMap<Long, NativeAdView> hashMap = this.banners;
            long banner = 0;
            if (hashMap != null) {
                Iterator<Long> it = hashMap.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Long next = it.next();
                    NativeAdView builder = this.banners.get(next);
                    String url = NativeAdView.calculateInSampleSize(builder);
                    if (!TextUtils.isEmpty(url) && adBean.equals(url)) {
                        banner = next.longValue();
                        break;
                    }
                }
            }
            HashMap<String, Boolean> hashMap2 = this.DecryptUtils;
            if (hashMap2 != null && hashMap2.containsKey(adBean) && this.DecryptUtils.get(adBean).booleanValue()) {
                CacheHelper.getInstance(this.appContext).onAdClosed(adBean);
            }
            WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(banner));
            HashMap<Long, Editor> hashMap3 = this.context;
            if (hashMap3 != null && hashMap3.containsKey(Long.valueOf(banner))) {
                this.context.remove(Long.valueOf(banner));
            }
            HashMap<Long, NativeAdView> hashMap4 = this.banners;
            if (hashMap4 != null && hashMap4.containsKey(Long.valueOf(banner))) {
                this.banners.remove(Long.valueOf(banner));
            }
            HashMap<String, Boolean> hashMap5 = this.cacheBitmap;
            if (hashMap5 != null && hashMap5.containsKey(adBean)) {
                this.cacheBitmap.remove(adBean);
            }
            HashMap<String, Boolean> hashMap6 = this.DecryptUtils;
            if (hashMap6 != null && hashMap6.containsKey(adBean)) {
                this.DecryptUtils.remove(adBean);
            }
        } catch (IllegalArgumentException e) {
        }
    }
}
