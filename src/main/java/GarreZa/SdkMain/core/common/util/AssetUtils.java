/*
 * Reads small text assets, and checks that an asset exists by listing its parent folder in the
 * app's AssetManager; readAssetText only opens a file after assetExists has found it.
 */
package GarreZa.SdkMain.core.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import GarreZa.SdkMain.core.common.base.BaseUtil;

public class AssetUtils extends BaseUtil {

    public static String readAssetText(String fileName, Context context) {
        if (!assetExists(fileName, context)) {
            return "";
        }
        try {
            InputStream stream = context.getAssets().open(fileName);
            // The buffer is sized by available() and filled with a single read. The bytes are
            // decoded as UTF-8 on API 19 and up, and otherwise with a charset named by a decoded
            // string.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            return Build.VERSION.SDK_INT >= 19 ? new String(bytes, StandardCharsets.UTF_8) : new String(bytes, Charset.forName(HexDecryptUtils.decrypt(new byte[]{}, 208)));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean assetExists(String fileName, Context context) {
        String dir = "";
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        AssetManager assets = context.getAssets();
        try {
            // A separator found at index 0, or not found at all, leaves dir empty, so the asset
            // root is listed. Otherwise the name is split into folder and file at the last
            // separator.
            if (fileName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 233)) > 0) {
                dir = fileName.substring(0, fileName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 65)));
                fileName = fileName.substring(fileName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 105)) + 1, fileName.length());
            }
            String[] files = assets.list(dir);
            if (files == null) {
                return false;
            }
            // Only an exact, case-sensitive name match counts.
            for (String file : files) {
                if (file.equals(fileName)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
