/*
 * Builds a native ad's display fields from a string map, parsing size and rating as ints, and
 * carries two flags that callers set.
 */
package GarreZa.SdkMain.core.ads.model.nativead;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

public class NativeAdModel {

    public String brand;
    public String monitorExtras;
    public String body;
    public String cta;
    public String appName;
    public int width;
    public int height;
    public int rating;

    public NativeAdModel(HashMap<String, String> raw) {
        // A null map leaves the strings null and the ints 0.
        if (raw != null) {
            brand = optValue(raw, HexDecryptUtils.decrypt(new byte[]{}, 54), "");
            monitorExtras = optValue(raw, Base64DecryptUtils.decrypt(new byte[]{}, 175), "");
            body = optValue(raw, HexDecryptUtils.decrypt(new byte[]{}, 113), "");
            cta = optValue(raw, HexDecryptUtils.decrypt(new byte[]{}, 202), "");
            appName = optValue(raw, Base64DecryptUtils.decrypt(new byte[]{}, 92), "");
            // A missing key makes parseInt read the fallback string. A present key with a
            // non-numeric or null value makes parseInt throw NumberFormatException out of the
            // constructor.
            width = Integer.parseInt(optValue(raw, HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 40)));
            height = Integer.parseInt(optValue(raw, Base64DecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 37)));
            rating = Integer.parseInt(optValue(raw, Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 121)));
        }
    }

    // Returns the value stored under the key, or the fallback when the key is absent.
    public final String optValue(HashMap<String, String> map, String key, String def) {
        // containsKey decides, not a null check, so a key mapped to null returns null rather than
        // the fallback.
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return def;
        }
    }

    public String getBrand() {
        return brand;
    }

    public String getMonitorExextras() {
        return monitorExtras;
    }

    public String getBody() {
        return body;
    }

    public String getCTA() {
        return cta;
    }

    public String getAppName() {
        return appName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Both flags default to false and change only through their setters or the public fields.
     */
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

    public boolean isApplyLayout() {
        return applyLayout;
    }
    public void setApplyLayout(boolean applyLayout) {
        this.applyLayout = applyLayout;
    }
}
