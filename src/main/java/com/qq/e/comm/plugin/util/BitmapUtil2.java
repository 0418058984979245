/*
 * Turns a Base64 string into a Bitmap. Malformed Base64 is logged and gives null, and
 * BitmapFactory also returns null for bytes that are not a decodable image.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Decodes a Base64-embedded image.
 */
public class BitmapUtil2 {

    public static Bitmap decode(String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IllegalArgumentException e) {
            Logger.log("decode failed", e);
            return null;
        }
    }
}
