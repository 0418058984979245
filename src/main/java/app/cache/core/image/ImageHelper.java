/*
 * Looks up the ad for a given NtpClient through the AdManager singleton and records the ad image's
 * pixel width and height in the extras map of the ad's own NtpClient. When the ad lists image
 * URLs, only the first is loaded, asynchronously, and the bitmap is stored on the ad on success. A
 * load failure is reported as an event through the passed-in client. With no URLs, a bitmap the ad
 * already holds supplies the dimensions directly; otherwise an event may be reported.
 */
package app.cache.core.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.cache.ad.core.ui.ImageLoader;
import app.cache.ad.core.ui.core.ImageCallback;
import app.cache.ad.core.util.Logger;
import app.cache.core.ad.AdManager;
import app.cache.core.ad.NtpClient;
import app.cache.core.model.AdData;

public class ImageHelper {

    public static void calculateInSampleSize(final NtpClient an) {
        // Null input returns quietly, without reporting anything.
        if (an == null) return;

        AdData ad = AdManager.getInstance().fetchAd(an);
        // A missing ad is reported as an error on the passed client, and the call ends here.
        if (ad == null) {
            an.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 9), "", "");
            return;
        }

        // A null or empty URL list skips loading and falls through to the branches below.
        if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0) {
            final String imageUrl = ad.getImageUrls().get(0);
            ImageLoader.getLoader().loadImage(AdManager.getInstance().getApplication(), imageUrl, new ImageCallback() {
                @Override
                public void onSuccess(String sourceUrl, Bitmap bitmap) {

                    // The first bitmap wins: a success arriving while the ad already holds a
                    // bitmap changes nothing. The extras written here belong to the ad's client,
                    // which need not be the client passed in.
                    if (bitmap != null && ad.getBitmap() == null) {

                        ad.setBitmap(bitmap);

                        NtpClient nc = ad.getNtpClient();
                        if (nc != null) {
                            HashMap<String, String> extra = nc.getExtras();
                            if (extra != null) {
                                extra.put(HexDecryptUtils.decrypt(new byte[]{}, 109), String.valueOf(bitmap.getWidth()));
                                extra.put(HexDecryptUtils.decrypt(new byte[]{}, 98), String.valueOf(bitmap.getHeight()));

                                // The debug message carries the ids of the passed client, not of
                                // the ad's client.
                                String s = HexDecryptUtils.decrypt(new byte[]{}, 7) + an.getClientId() + HexDecryptUtils.decrypt(new byte[]{}, 17) + an.getSessionId();
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 194), s);

                                String sa = HexDecryptUtils.decrypt(new byte[]{}, 26) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 210) + bitmap.getHeight();
                                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 149), sa);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String sourceUrl, String error) {
                    // The event text joins the failed source URL and the loader's error message.
                    an.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 220) + sourceUrl + Base64DecryptUtils.decrypt(new byte[]{}, 93) + error, "", "");

                }
            });
        } else if (ad.getBitmap() != null) {
            // Reached only when the ad lists no URLs but already holds a bitmap, so no loading
            // happens.
            NtpClient nc = ad.getNtpClient();
            if (nc != null) {
                HashMap<String, String> extra = nc.getExtras();
                if (extra != null) {
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 176), String.valueOf(ad.getBitmap().getWidth()));
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), String.valueOf(ad.getBitmap().getHeight()));
                }
            }
        } else if (TextUtils.isEmpty(ad.getImageUrl())
                && ad.getError() == null
                && !TextUtils.equals(ad.getFallbackUrl(), HexDecryptUtils.decrypt(new byte[]{}, 108))) {
            // Reported only when the ad has no single image URL, no error, and a fallback URL
            // different from the fixed value; otherwise the call does nothing.
            an.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 137), "", "");
        }
    }
}
