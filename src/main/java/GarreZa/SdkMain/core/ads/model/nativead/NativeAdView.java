package GarreZa.SdkMain.core.ads.model.nativead;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class NativeAdView {

    public String calculateInSampleSize;
    public String DecryptUtils;
    public String context;
    public String banners;
    public String cacheBitmap;
    public int classLookup;
    public int exitGameFallback;
    public int certificationCallback;

    public NativeAdView(HashMap<String, String> raw) {
        if (raw != null) {
            calculateInSampleSize = calculateInSampleSize(raw, HexDecryptUtils.decrypt(new byte[]{}, 54), "");
            DecryptUtils = calculateInSampleSize(raw, Base64DecryptUtils.decrypt(new byte[]{}, 175), "");
            context = calculateInSampleSize(raw, HexDecryptUtils.decrypt(new byte[]{}, 113), "");
            banners = calculateInSampleSize(raw, HexDecryptUtils.decrypt(new byte[]{}, 202), "");
            cacheBitmap = calculateInSampleSize(raw, Base64DecryptUtils.decrypt(new byte[]{}, 92), "");
            classLookup = Integer.parseInt(calculateInSampleSize(raw, HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 40)));
            exitGameFallback = Integer.parseInt(calculateInSampleSize(raw, Base64DecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 37)));
            certificationCallback = Integer.parseInt(calculateInSampleSize(raw, Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 121)));
        }
    }

    // Returns the value stored under the key, or the fallback when the key is absent.
    public final String calculateInSampleSize(HashMap<String, String> map, String key, String def) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return def;
        }
    }

    public String getBrand() {
        return calculateInSampleSize;
    }

    public String getMonitorExextras() {
        return DecryptUtils;
    }

    public String getBody() {
        return context;
    }

    public String getCTA() {
        return banners;
    }

    public String getAppName() {
        return cacheBitmap;
    }

    public int getWidth() {
        return classLookup;
    }

    public int getHeight() {
        return exitGameFallback;
    }

    public int getRating() {
        return certificationCallback;
    }

    public boolean finishPending;
    // The timestamp is not stored.
    public void setTimestamp(long timestamp) {

    }

    public boolean isFinishPending() {
        return finishPending;
    }
    public boolean applyLayout;

    public void setFinishPending(boolean finishPending) {
        this.finishPending = finishPending;
    }

    public boolean certificationCallback() {
        return applyLayout;
    }
    public void setApplyLayout(boolean applyLayout) {
        this.applyLayout = applyLayout;
    }
}
