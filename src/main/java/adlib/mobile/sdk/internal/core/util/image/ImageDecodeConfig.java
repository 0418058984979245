/*
 * Builds a fresh set of bitmap decode options on each call, asking for ARGB_8888, which takes four
 * bytes per pixel.
 */
package adlib.mobile.sdk.internal.core.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageDecodeConfig {

    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }
}
