// Stand-in for the OneTrack SDK's string helper: null becomes "".
package com.xiaomi.onetrack.util;

public class StringUtil {
    public static String convert(String value) {
        return value == null ? "" : value;
    }
}
