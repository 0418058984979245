/*
 * Formats a byte count as kilobytes or megabytes, using a pattern string and Locale.ENGLISH so the
 * decimal mark stays fixed.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Locale;

public class SizeFormatter {
    private static final long KB_BOUND = 1024;
    private static final long MB_BOUND = 1024 * 1024;

    public static String formatSize(long size) {
        // Only sizes strictly above 1,048,576 use megabytes. Exactly 1,048,576 gives 1024 in
        // kilobytes.
        return size > MB_BOUND
                ? formatMegabytes(size)
                : formatKilobytes(size);
    }

    public static String formatKilobytes(long size) {
        // Float division, e.g. 1536 gives 1.5.
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(
                new byte[]{}, 170), (size / (float) KB_BOUND));
    }

    public static String formatMegabytes(long size) {
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(
                new byte[]{}, 12),
                (size / (float) MB_BOUND));
    }
}
