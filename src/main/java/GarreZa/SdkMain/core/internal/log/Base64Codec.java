/*
 * Converts between byte arrays and standard Base64 text with '=' padding, using two lookup tables
 * filled once in the static block. encode turns each 3 input bytes into 4 table characters and
 * pads a final 1- or 2-byte group. decode first strips spaces, tabs, CR and LF, then reverses the
 * mapping and returns null for any malformed input.
 */
package GarreZa.SdkMain.core.internal.log;

/**
 * Base64 encoder and decoder over the standard alphabet.
 */
public final class Base64Codec {

    /**
     * Maps an ASCII code to its 6-bit value, or -1 for any character outside the alphabet,
     * including '='; only indices below 128 exist, which is why isData checks the range before
     * indexing.
     */
    public static final byte[] decodeTable = new byte[128];
    /**
     * Inverse of decodeTable: index 0..25 is 'A'..'Z', 26..51 is 'a'..'z', 52..61 is '0'..'9',
     * then '+' and '/'.
     */
    public static final char[] encodeTable = new char[64];

    static {
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            decodeTable[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            decodeTable[i] = (byte) ((i - 48) + 52);
        }
        decodeTable[43] = (byte) 62;
        decodeTable[47] = (byte) 63;
        for (int i = 0; i <= 25; i++) {
            encodeTable[i] = (char) (i + 65);
        }
        int si = 0;
        for (int i = 26; i <= 51; i++) {
            encodeTable[i] = (char) (si + 97);
            si++;
        }
        si = 0;
        for (int i = 52; i <= 61; i++) {
            encodeTable[i] = (char) (si + 48);
            si++;
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static byte[] decode(String data) {
        byte[] result = null;
        if (data == null) {
            return null;
        }
        char[] in = data.toCharArray();
        // The length counts only non-white-space characters, and the loops read the compacted
        // prefix of in, so "TW Fu" decodes like "TWFu".
        int iLen = removeWhiteSpace(in);
        if (iLen % 4 != 0) {
            return null;
        }
        int quads = iLen / 4;
        // Empty or all-white-space input gives zero quads and an empty array rather than null.
        if (quads == 0) {
            return new byte[0];
        }
        byte[] oBuf = new byte[quads * 3];
        int i = 0;
        int ip = 0;
        int op = 0;
        // All quads except the last must be pure data; a '=' here is rejected because isData is
        // false for it.
        for (; i < quads - 1; i++) {
            char c0 = in[ip++];
            if (!isData(c0)) {
                return null;
            }
            char c1 = in[ip++];
            if (!isData(c1)) {
                return null;
            }
            char c2 = in[ip++];
            if (!isData(c2)) {
                return null;
            }
            char c3 = in[ip++];
            if (!isData(c3)) {
                return null;
            }
            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];
            // Four 6-bit values give 24 bits, split into three bytes as 6+2, 4+4 and 2+6 bits.
            oBuf[op++] = (byte) ((b0 << 2) | (b1 >> 4));
            oBuf[op++] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
            oBuf[op++] = (byte) ((b2 << 6) | b3);
        }
        // last quad may carry '=' padding
        char c0 = in[ip++];
        if (isData(c0)) {
            char c1 = in[ip++];
            if (isData(c1)) {
                byte b0 = decodeTable[c0];
                byte b1 = decodeTable[c1];
                char c2 = in[ip];
                char c3 = in[ip + 1];
                if (isData(c2) && isData(c3)) {
                    byte b2 = decodeTable[c2];
                    byte b3 = decodeTable[c3];
                    oBuf[op++] = (byte) ((b0 << 2) | (b1 >> 4));
                    oBuf[op] = (byte) (((b1 & 15) << 4) | ((b2 >> 2) & 15));
                    oBuf[op + 1] = (byte) (b3 | (b2 << 6));
                    return oBuf;
                }
                // Two pads mean one byte, and the low 4 bits of b1 must be zero: "TQ==" gives
                // 19<<2 | 16>>4 = 77, while "TR==" is rejected.
                if (isPad(c2) && isPad(c3)) {
                    if ((b1 & 15) != 0) {
                        return null;
                    }
                    byte[] out = new byte[(i * 3) + 1];
                    System.arraycopy(oBuf, 0, out, 0, i * 3);
                    out[op] = (byte) ((b0 << 2) | (b1 >> 4));
                    return out;
                }
                // One pad means two bytes, and the unused low 2 bits of b2 must be zero.
                if (!isPad(c2) && isPad(c3)) {
                    byte b2 = decodeTable[c2];
                    if ((b2 & 3) != 0) {
                        return null;
                    }
                    result = new byte[(i * 3) + 2];
                    System.arraycopy(oBuf, 0, result, 0, i * 3);
                    result[op] = (byte) ((b0 << 2) | (b1 >> 4));
                    result[op + 1] = (byte) ((b2 >> 2) & 15 | ((b1 & 15) << 4));
                }
            }
        }
        // result stays null for any other last-quad shape, such as a non-data first or second
        // character, or '=' followed by data.
        return result;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bitLen = data.length * 8;
        if (bitLen == 0) {
            return "";
        }
        // For 4 bytes, 32 bits give oDataLen 1 and remainderBits 8, so the output holds two quads:
        // one full and one ending in "==".
        int remainderBits = bitLen % 24;
        int oDataLen = bitLen / 24;
        char[] out = new char[(remainderBits != 0 ? oDataLen + 1 : oDataLen) * 4];
        int ip = 0;
        int op = 0;
        for (int i = 0; i < oDataLen; i++) {
            // Example: "Man" (77, 97, 110) gives o0 = 19, (1<<4)|6 = 22, (1<<2)|1 = 5 and 110&63 =
            // 46, which is "TWFu".
            byte i0 = data[ip++];
            byte i1 = data[ip++];
            byte i2 = data[ip++];
            byte low1 = (byte) (i1 & 15);
            byte low0 = (byte) (i0 & 3);
            // shifts of negative bytes are sign-extended, so the high bits are cleared
            byte o0 = (byte) ((i0 & ~0x7f) == 0 ? i0 >> 2 : (i0 >> 2) ^ 0xc0);
            byte o1 = (byte) ((i1 & ~0x7f) == 0 ? i1 >> 4 : (i1 >> 4) ^ 0xf0);
            byte o2 = (byte) ((i2 & ~0x7f) == 0 ? i2 >> 6 : (i2 >> 6) ^ 0xfc);
            out[op++] = encodeTable[o0];
            out[op++] = encodeTable[(low0 << 4) | o1];
            out[op++] = encodeTable[(low1 << 2) | o2];
            out[op++] = encodeTable[i2 & 0x3f];
        }
        // One leftover byte makes two characters, its top 6 bits and then its low 2 bits shifted
        // up, followed by two pads.
        if (remainderBits == 8) {
            byte i0 = data[ip];
            byte low0 = (byte) (i0 & 3);
            byte o0 = (byte) ((i0 & ~0x7f) != 0 ? (i0 >> 2) ^ 0xc0 : i0 >> 2);
            out[op++] = encodeTable[o0];
            out[op++] = encodeTable[low0 << 4];
            out[op] = '=';
            out[op + 1] = '=';
        } else if (remainderBits == 16) {
            byte i0 = data[ip];
            ip++;
            byte i1 = data[ip];
            byte low1 = (byte) (i1 & 15);
            byte low0 = (byte) (i0 & 3);
            byte o0 = (byte) ((i0 & ~0x7f) != 0 ? (i0 >> 2) ^ 0xc0 : i0 >> 2);
            byte o1 = (byte) ((i1 & ~0x7f) != 0 ? (i1 >> 4) ^ 0xf0 : i1 >> 4);
            out[op++] = encodeTable[o0];
            out[op++] = encodeTable[o1 | (low0 << 4)];
            out[op] = encodeTable[low1 << 2];
            out[op + 1] = '=';
        }
        return new String(out);
    }

    // compacts the array in place, dropping white space, and returns the new length
    public static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }
        int skip = 0;
        int pos = 0;
        int len = data.length;
        while (pos < len) {
            if (!isWhiteSpace(data[pos])) {
                data[skip] = data[pos];
                skip++;
            }
            pos++;
        }
        return skip;
    }

    public static boolean isData(char data) {
        // The range check keeps non-ASCII chars from indexing past the 128-entry table.
        return data < 128 && decodeTable[data] != (byte) -1;
    }

    public static boolean isPad(char data) {
        return data == '=';
    }

    /**
     * Only these four characters are skipped; other white space such as a form feed stays in and
     * makes decode return null.
     */
    public static boolean isWhiteSpace(char value) {
        return value == ' ' || value == '\r' || value == '\n' || value == '\t';
    }

}
