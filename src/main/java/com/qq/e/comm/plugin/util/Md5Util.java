/*
 * Computes hex digest strings for files and strings. fileMd5 streams a file through a
 * MessageDigest, and stringMd5 digests the encoded bytes of a string. Both pass the raw digest to
 * bytesToHex, which builds text by mapping each byte through byteToHex onto two entries of
 * HEX_DIGITS. A file that is missing or cannot be read yields "", while a failed string digest
 * returns the input unchanged.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * Sixteen-entry lookup table indexed by a nibble value from 0 to 15; byteToHex reads two
     * entries per byte, so the table must keep exactly sixteen entries.
     */
    public static final String[] HEX_DIGITS = new String[]{HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 166), Base64DecryptUtils.decrypt(new byte[]{}, 149), HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 155), Base64DecryptUtils.decrypt(new byte[]{}, 249)};

    public static String byteToHex(byte b) {
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example b = -1
        // gives n = 255, then d1 = 15 and d2 = 15.
        int n = (b < 0) ? (b + 256) : b;
        int d1 = n / 16;
        int d2 = n % 16;
        String hex = HEX_DIGITS[d1] + HEX_DIGITS[d2];

        return hex;
    }

    public static String fileMd5(File file) {
        // A null or missing file returns "" instead of throwing, the same value a digest or read
        // failure produces.
        if (file == null || !file.exists()) {
            return "";
        }

        FileInputStream in = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 130));
            in = new FileInputStream(file);
            // Only the first len bytes are fed to the digest because the final read can fill just
            // part of the 16384-byte buffer.
            byte buffer[] = new byte[16384];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            return bytesToHex(digest.digest());
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on both success and failure; close errors are swallowed so they never replace
            // the already computed return value.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    public static String stringMd5(String string) {
        String md5 = null;
        try {
            // on digest failure the copied input is returned
            md5 = new String(string);
            // A null input throws in new String before md5 is assigned, so the method then returns
            // null.
            MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 146));
            byte md5s[] = messageDigest.digest(md5.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 176)));

            md5 = bytesToHex(md5s);
        } catch (Exception ignored) {
        }

        return md5;
    }

    public static String bytesToHex(byte[] md5s) {
        // The result is twice as long as the input array; an empty array yields "".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < md5s.length; i++) {
            buffer.append(byteToHex(md5s[i]));
        }

        return buffer.toString();
    }
}
