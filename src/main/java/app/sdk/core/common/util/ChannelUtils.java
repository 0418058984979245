/*
 * Looks up channel names in the app's manifest metadata. Each getter tries one key, then a second
 * key with KEY_PREFIX prepended. getChannel and getFallbackChannel return a built-in default when
 * both lookups are empty, while getDefaultChannel returns whatever the second lookup gave.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ChannelUtils {
    public static String getChannel(Context context) {
        String hookActive = MetaDataReader.getMetaString(context, HexDecryptUtils.decrypt(new byte[0], 211));
        // TextUtils.isEmpty treats null and "" alike, so a missing key and an empty value both
        // move on to the prefixed key.
        if (TextUtils.isEmpty(hookActive)) {
            hookActive = MetaDataReader.getMetaString(context, withPrefix(Base64DecryptUtils.decrypt(new byte[0], 107)));
        }
        return TextUtils.isEmpty(hookActive) ? Base64DecryptUtils.decrypt(new byte[0], 250) : hookActive;
    }

    public static String withPrefix(String str) {
        // Prepending the shared prefix keeps the second key of every getter in the same form.
        return GarreZa.SdkMain.common.NativeAdView.support.ChannelConstants.KEY_PREFIX + str;
    }

    public static String getFallbackChannel(Context context) {
        String hookActive = MetaDataReader.getMetaString(context, Base64DecryptUtils.decrypt(new byte[0], 9));
        if (TextUtils.isEmpty(hookActive)) {
            hookActive = MetaDataReader.getMetaString(context, withPrefix(Base64DecryptUtils.decrypt(new byte[0], 249)));
        }
        return TextUtils.isEmpty(hookActive) ? HexDecryptUtils.decrypt(new byte[0], 81) : hookActive;
    }

    public static String getDefaultChannel(Context context) {
        String hookActive = MetaDataReader.getMetaString(context, HexDecryptUtils.decrypt(new byte[0], 114));
        if (TextUtils.isEmpty(hookActive)) {
            hookActive = MetaDataReader.getMetaString(context, withPrefix(HexDecryptUtils.decrypt(new byte[0], 156)));
        }
        // There is no default here, so callers must handle an empty result.
        return hookActive;
    }
}
