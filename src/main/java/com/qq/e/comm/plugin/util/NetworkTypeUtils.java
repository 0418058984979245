/*
 * Turns an integer config value into a type code and a label, with helpers that test that code.
 * Every call rereads config and overwrites the shared configType. The labels map is filled on
 * first use with entries for codes 2, 3 and 4.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.config.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class NetworkTypeUtils {
    public static Integer configType = null;
    public static Map<Integer, String> labels = null;
    public static int getConfigType(String str) {
        // Reread on every call, so configType only reflects the most recent lookup.
        Integer value = configType = AdSdkContext.getInstance().getConfigManager().getInt(str, 0);
        if (value < 10000) {
            configType = value;
        } else {
            // values of 10000 and above are resolved through the service locator
            configType = ServiceLocator.getInstance().resolveInt(String.valueOf(configType), 0);
        }
        return configType;
    }
    public static boolean isZero(double d) {
        return d == 0.0;
    }
    public static String getLabel(String sdkConfigUrl) {
        if (labels == null) {
            labels = new HashMap<>();
            labels.put(2, HexDecryptUtils.decrypt(new byte[]{}, 21));
            labels.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 117));
            labels.put(4, HexDecryptUtils.decrypt(new byte[]{}, 182));
        }

        // Codes other than 2, 3 and 4 have no entry and return null; e.g. code 0 gives null.
        return labels.get(getConfigType(sdkConfigUrl));
    }
    public static boolean isBetweenZeroAndOne(double value) {
        return value > 0 && value < 1.0;
    }
    public static boolean isSpecialType(String sdkConfigUrl) {
        int i = getConfigType(sdkConfigUrl);
        // True for any code except 0 and 2, so 3, 4 and a resolved value such as 7 all count.
        return i != 0 && i != 2;
    }
    public static boolean isTypeFour(String sdkConfigUrl) {
        return getConfigType(sdkConfigUrl) == 4;
    }
}
