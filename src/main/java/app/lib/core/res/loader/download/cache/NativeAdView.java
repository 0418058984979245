package app.lib.core.res.loader.download.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.lib.core.res.loader.util.AdManager;

public class NativeAdView extends ServerClock {
    public volatile static NativeAdView classLookup;

    public NativeAdView(CacheStore cacheStore, AppHolder urlParam) {
        super(cacheStore, urlParam);
    }

    public static void initialize(Context appContext) {
        if (classLookup == null) {
            synchronized (NativeAdView.class) {
                if (classLookup == null) {
                    // 创建
                    classLookup = new NativeAdView(
                            // 创建文件缓存（大小 200MB）
                            NtpClient.calculateInSampleSize(
                                    // 缓存目录
                                    AdManager.banners(appContext, Base64DecryptUtils.decrypt(new byte[]{}, 164)),
                                    // 最大 200MB
                                    200L * 1024 * 1024),
                            new GameSdkFacade(appContext));
                }
            }
        }
    }

    public static NativeAdView getInstance() {
        return classLookup;
    }
}
