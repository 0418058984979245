/*
 * Looks up a dimension resource by name through getIdentifier and returns its size in pixels.
 */
package app.sdk.core.common.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[0], 111), HexDecryptUtils.decrypt(new byte[0], 235), Base64DecryptUtils.decrypt(new byte[0], 59));
        // getIdentifier returns 0 when no such resource exists, so the height is then 0.
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }
}
