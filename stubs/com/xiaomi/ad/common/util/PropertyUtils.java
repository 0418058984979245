// Stand-in for the Xiaomi ad SDK's system-property reader: android.os.SystemProperties.get by reflection.
package com.xiaomi.ad.common.util;

public class PropertyUtils {
    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
