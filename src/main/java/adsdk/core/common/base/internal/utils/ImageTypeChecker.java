/*
 * Checks whether a file's header declares one of five image MIME types.
 */
package adsdk.core.common.base.internal.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class ImageTypeChecker {

    public static final String[] mimeTypes = {"image/jpeg", "image/png", "image/gif", "image/webp", "image/bmp"};

    public static boolean isSupportedImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the header and fills outMimeType without allocating pixels.
        // An unreadable file leaves it null, which matches no entry and returns false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        for (String mimeType : mimeTypes) {
            if (TextUtils.equals(options.outMimeType, mimeType)) {
                return true;
            }
        }
        return false;
    }
}
