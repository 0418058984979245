/*
 * Checks an ID number string and returns a result string chosen by the first check that fails, or
 * a final success string. validateIdNumber first normalises 15- or 18-character input to 17
 * characters. It then tests the whole string and its date part against patterns, compares the date
 * with today, and checks month and day ranges. It also needs a region key from getRegionCodes and,
 * for 18 characters, a matching check character. Any exception ends with the same result as a
 * pattern mismatch.
 */
package app.lifecycle.dialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdNumberValidator {
    /**
     * A whole-string match against a pattern that is compiled again on every call.
     */
    public static boolean matchesPattern(String str) {
        if (Pattern.compile(HexDecryptUtils.decrypt(new byte[] {}, 122)).matcher(str).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a new table on each call. validateIdNumber looks keys up with the input's first two
     * characters, and only whether a key is present matters there.
     */
    public static Hashtable getRegionCodes() {
        Hashtable hashtable = new Hashtable();
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 37), HexDecryptUtils.decrypt(new byte[] {}, 89));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 157), HexDecryptUtils.decrypt(new byte[] {}, 208));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 189), Base64DecryptUtils.decrypt(new byte[] {}, 3));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 105), Base64DecryptUtils.decrypt(new byte[] {}, 15));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 222), Base64DecryptUtils.decrypt(new byte[] {}, 78));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 159), HexDecryptUtils.decrypt(new byte[] {}, 166));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 149), Base64DecryptUtils.decrypt(new byte[] {}, 132));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 83), HexDecryptUtils.decrypt(new byte[] {}, 238));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 64), Base64DecryptUtils.decrypt(new byte[] {}, 118));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 226), HexDecryptUtils.decrypt(new byte[] {}, 63));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 208), HexDecryptUtils.decrypt(new byte[] {}, 90));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 111), Base64DecryptUtils.decrypt(new byte[] {}, 86));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 224), Base64DecryptUtils.decrypt(new byte[] {}, 193));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 219), HexDecryptUtils.decrypt(new byte[] {}, 77));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 41), HexDecryptUtils.decrypt(new byte[] {}, 183));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 8), HexDecryptUtils.decrypt(new byte[] {}, 171));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 61), Base64DecryptUtils.decrypt(new byte[] {}, 126));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 87), HexDecryptUtils.decrypt(new byte[] {}, 93));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 53), HexDecryptUtils.decrypt(new byte[] {}, 215));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 222), HexDecryptUtils.decrypt(new byte[] {}, 118));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 132), Base64DecryptUtils.decrypt(new byte[] {}, 208));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 153), HexDecryptUtils.decrypt(new byte[] {}, 213));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 184), Base64DecryptUtils.decrypt(new byte[] {}, 176));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 243), HexDecryptUtils.decrypt(new byte[] {}, 150));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 184), HexDecryptUtils.decrypt(new byte[] {}, 12));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 105), HexDecryptUtils.decrypt(new byte[] {}, 113));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 252), HexDecryptUtils.decrypt(new byte[] {}, 181));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 131), HexDecryptUtils.decrypt(new byte[] {}, 57));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 110), Base64DecryptUtils.decrypt(new byte[] {}, 82));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 16), Base64DecryptUtils.decrypt(new byte[] {}, 167));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 8), Base64DecryptUtils.decrypt(new byte[] {}, 113));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 135), Base64DecryptUtils.decrypt(new byte[] {}, 53));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 208), HexDecryptUtils.decrypt(new byte[] {}, 211));
        hashtable.put(Base64DecryptUtils.decrypt(new byte[] {}, 80), Base64DecryptUtils.decrypt(new byte[] {}, 207));
        hashtable.put(HexDecryptUtils.decrypt(new byte[] {}, 21), Base64DecryptUtils.decrypt(new byte[] {}, 119));
        return hashtable;
    }

    public static String validateIdNumber(String str) {
        // Eleven possible check characters, indexed by the weighted digit sum modulo 11.
        String[] strArr = {Base64DecryptUtils.decrypt(new byte[] {}, 171), Base64DecryptUtils.decrypt(new byte[] {}, 237), HexDecryptUtils.decrypt(new byte[] {}, 27), Base64DecryptUtils.decrypt(new byte[] {}, 187), HexDecryptUtils.decrypt(new byte[] {}, 67), Base64DecryptUtils.decrypt(new byte[] {}, 202), Base64DecryptUtils.decrypt(new byte[] {}, 207), HexDecryptUtils.decrypt(new byte[] {}, 60), HexDecryptUtils.decrypt(new byte[] {}, 193), HexDecryptUtils.decrypt(new byte[] {}, 69), HexDecryptUtils.decrypt(new byte[] {}, 248)};
        // Seventeen weights, one per position of the normalised 17-character string, each parsed
        // as an integer.
        String[] strArr2 = {Base64DecryptUtils.decrypt(new byte[] {}, 212), Base64DecryptUtils.decrypt(new byte[] {}, 9), HexDecryptUtils.decrypt(new byte[] {}, 25), HexDecryptUtils.decrypt(new byte[] {}, 129), Base64DecryptUtils.decrypt(new byte[] {}, 240), Base64DecryptUtils.decrypt(new byte[] {}, 97), Base64DecryptUtils.decrypt(new byte[] {}, 26), Base64DecryptUtils.decrypt(new byte[] {}, 19), Base64DecryptUtils.decrypt(new byte[] {}, 25), Base64DecryptUtils.decrypt(new byte[] {}, 236), HexDecryptUtils.decrypt(new byte[] {}, 196), HexDecryptUtils.decrypt(new byte[] {}, 144), Base64DecryptUtils.decrypt(new byte[] {}, 97), HexDecryptUtils.decrypt(new byte[] {}, 13), HexDecryptUtils.decrypt(new byte[] {}, 237), Base64DecryptUtils.decrypt(new byte[] {}, 203), Base64DecryptUtils.decrypt(new byte[] {}, 206)};
        try {
            String substring;
            // Lengths other than 15 or 18 are rejected at once, e.g. a 16-character input; a null
            // input throws and ends in the catch.
            if (str.length() != 15 && str.length() != 18) {
                return HexDecryptUtils.decrypt(new byte[] {}, 109);
            }
            if (str.length() == 18) {
                // For 18 characters the last one is the check character, so only the first 17 go
                // through the checks, and it is compared at the end.
                substring = str.substring(0, 17);
            } else if (str.length() == 15) {
                // a 15-character number is widened to 17 characters before the checks
                substring = str.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[] {}, 218) + str.substring(6, 15);
            } else {
                substring = "";
            }
            // Failing input returns here. The fixed substrings below need at least 14 characters,
            // and a shorter string makes them throw, so the catch returns this same result.
            if (!matchesPattern(substring)) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 219);
            }
            // Positions 6 to 9 are used as the year, 10 to 11 as the month and 12 to 13 as the
            // day. For example, if characters 6 to 13 are 19900101, the year is 1990, the month 01
            // and the day 01.
            String substring2 = substring.substring(6, 10);
            String substring3 = substring.substring(10, 12);
            String substring4 = substring.substring(12, 14);
            // The three parts, joined with separators, must match the date pattern before any of
            // them is parsed.
            if (!matchesDatePattern(substring2 + Base64DecryptUtils.decrypt(new byte[] {}, 242) + substring3 + HexDecryptUtils.decrypt(new byte[] {}, 79) + substring4)) {
                return HexDecryptUtils.decrypt(new byte[] {}, 47);
            }
            GregorianCalendar date = new GregorianCalendar();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[] {}, 227));
            // date.get(1) is the current calendar year. A year more than 150 before it is
            // rejected, e.g. a difference of 151. So is a parsed date later than now, which makes
            // the millisecond difference negative.
            if (date.get(1) - Integer.parseInt(substring2) > 150 || date.getTime().getTime() - simpleDateFormat.parse(substring2 + HexDecryptUtils.decrypt(new byte[] {}, 201) + substring3 + HexDecryptUtils.decrypt(new byte[] {}, 252) + substring4).getTime() < 0) {
                return HexDecryptUtils.decrypt(new byte[] {}, 88);
            }
            // Month 0 or above 12 is rejected, so both 00 and 13 fail.
            if (Integer.parseInt(substring3) > 12 || Integer.parseInt(substring3) == 0) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 36);
            }
            // The day must be 1 to 31, whatever the month.
            if (Integer.parseInt(substring4) > 31 || Integer.parseInt(substring4) == 0) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 41);
            }
            // The first two characters must be a key in a freshly built region table.
            if (getRegionCodes().get(substring.substring(0, 2)) == null) {
                return HexDecryptUtils.decrypt(new byte[] {}, 58);
            }
            // weighted sum of the first 17 digits selects the check character
            int i = 0;
            for (int i2 = 0; i2 < 17; i2++) {
                // Each digit is multiplied by the weight for its position and summed. A total of
                // 200, for example, gives 200 % 11 = 2 and selects the third entry of strArr.
                i += Integer.parseInt(String.valueOf(substring.charAt(i2))) * Integer.parseInt(strArr2[i2]);
            }
            String str2 = substring + strArr[i % 11];
            // Only 18-character input carries a check character; 15-character input skips this
            // comparison and passes once the earlier checks succeed.
            if (str.length() == 18 && !str2.equals(str)) {
                return HexDecryptUtils.decrypt(new byte[] {}, 115);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception lands here with the pattern-mismatch result, including
            // NumberFormatException from a non-digit and ParseException from the date format.
            return Base64DecryptUtils.decrypt(new byte[] {}, 219);
        }
        // Reached only when every check that applies has passed.
        return HexDecryptUtils.decrypt(new byte[] {}, 30);
    }

    public static boolean matchesDatePattern(String str) {
        // Like matchesPattern, a whole-string match against a pattern compiled on each call.
        if (Pattern.compile(Base64DecryptUtils.decrypt(new byte[] {}, 12)).matcher(str).matches()) {
            return true;
        }
        return false;
    }
}
