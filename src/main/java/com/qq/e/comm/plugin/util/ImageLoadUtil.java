/*
 * Picks config-driven image sources for ad views and hands them, with the target ImageView, to
 * ImageCacheManager. resolveAdConfig builds a config key from the ad position type and the
 * full-screen flag, then reads that key from the SDK config, falling back to a default chosen per
 * case. loadAdImage and loadUnifiedImage load whatever value resolveAdConfig returns, while
 * loadImageByMode picks a fixed source by mode. The remaining helpers turn fixed dp sizes into
 * pixels or read a per-position flag, all through the AdSdkContext singleton.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.core.config.AdConfigManager;
import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.image.ImageCacheManager;

public class ImageLoadUtil {
    public static String resolveAdConfig(AdPosType type, boolean fullScreen) {
        String typeLabel;
        String formatLabel;
        // The four reward-video and full-screen interstitial types share one key prefix and
        // default, and every other type, NATIVEUNIFIEDAD included, takes the default branch.
        switch (type) {
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
            case REWARDVIDEOAD:
                typeLabel = HexDecryptUtils.decrypt(new byte[]{}, 52);
                formatLabel = fullScreen ? Base64DecryptUtils.decrypt(new byte[]{}, 141) : Base64DecryptUtils.decrypt(new byte[]{}, 150);
                break;
            default:
                typeLabel = Base64DecryptUtils.decrypt(new byte[]{}, 5);
                formatLabel = fullScreen ? Base64DecryptUtils.decrypt(new byte[]{}, 141) : HexDecryptUtils.decrypt(new byte[]{}, 40);
                break;
        }
        String attribute = typeLabel + HexDecryptUtils.decrypt(new byte[]{}, 254);
        // The suffix gives full-screen layouts their own key, and both branches use the same
        // default when fullScreen is true.
        if (fullScreen) {
            attribute = attribute + Base64DecryptUtils.decrypt(new byte[]{}, 95);
        }
        // formatLabel is the default returned when the key is not configured
        return AdSdkContext.getInstance().getConfig().getString(attribute, formatLabel);
    }

    public static void loadImage(ImageView imageView) {
        loadUnifiedImage(imageView, false);
    }


    public static void loadImageByMode(ImageView imageView, int iconMode, boolean fullscreen) {
        if (imageView == null) {
            return;
        }
        // Mode 2 decodes a bitmap and sets it directly, bypassing the cache. Mode 1 chooses
        // between two sources by the fullscreen flag, and any other mode uses one fixed source.
        if (2 == iconMode) {
            Bitmap bitmap = BitmapUtil2.decode(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            imageView.setImageBitmap(bitmap);
            return;
        }
        String attribute;
        if (1 == iconMode) {
            attribute = fullscreen ? Base64DecryptUtils.decrypt(new byte[]{}, 58) : HexDecryptUtils.decrypt(new byte[]{}, 135);
        } else {
            attribute = HexDecryptUtils.decrypt(new byte[]{}, 67);
        }
        ImageCacheManager.getInstance().load(attribute, imageView);
    }


    public static void loadAdImage(ImageView imageView, AdPosType type) {
        loadAdImage(imageView, type, false);
    }

    public static void loadAdImage(ImageView imageView, AdPosType type, boolean fullScreen) {
        String attribute = resolveAdConfig(type, fullScreen);
        // A null view or an empty configured value means nothing is loaded.
        if (imageView == null || TextUtils.isEmpty(attribute)) {
            return;
        }
        ImageCacheManager.getInstance().load(attribute, imageView);
    }

    public static int getPlatformLimit() {
        // The 15 dp value is converted for the current context, so the pixel result depends on the
        // device.
        return SdkConfigUtil.dpToPx(AdSdkContext.getInstance().getContext(), 15);
    }

    public static int getRetryLimit() {
        return SdkConfigUtil.dpToPx(AdSdkContext.getInstance().getContext(), 44);
    }

    public static boolean checkAdAvailable(AdData adData) {
        // An ad with no id is never available, whatever the config says.
        if (adData == null || TextUtils.isEmpty(adData.getAdId())) {
            return false;
        }
        AdConfigManager adConfig = AdSdkContext.getInstance().getConfig();
        // Only a configured value of exactly 1 counts as available. An unset position reads the
        // default 0 and so returns false.
        return adConfig.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 29), adData.getPosId(), 0) == 1;
    }

    public static void loadUnifiedImage(ImageView imageView, boolean fullScreen) {
        // Always resolves as NATIVEUNIFIEDAD, so it takes the default branch of resolveAdConfig.
        String attribute = resolveAdConfig(AdPosType.NATIVEUNIFIEDAD, fullScreen);
        ImageCacheManager.getInstance().load(attribute, imageView);
    }
}
