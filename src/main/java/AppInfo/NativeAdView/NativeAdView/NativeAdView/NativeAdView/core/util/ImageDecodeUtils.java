/*
 * Provides dp-to-pixel rounding and one shared, lazily built set of bitmap decode options.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class ImageDecodeUtils {
    public static BitmapFactory.Options decodeOptions;

    /**
     * Rounds dp times density; for example, 10 dp at density 2.75 is 27.5, which gives 28.
     */
    public static int dpToPx(Context context, int i) {
        return Math.round(((float) i) * context.getResources().getDisplayMetrics().density);
    }

    public static BitmapFactory.Options getDecodeOptions() {
        // Created once, so every caller gets this same object and any change to it reaches all
        // later decodes.
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            // Older devices decode at half resolution to save memory
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                decodeOptions.inSampleSize = 2;
            }
        }
        return decodeOptions;
    }
}
