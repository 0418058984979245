/*
 * Maps ad keys to sizes and yes/no flags through the same two-step lookup. Each method first
 * switches on the key's hashCode and confirms the match with equals against the string returned by
 * a decrypt call, which gives an index or -1. A second switch then maps that index to the result.
 * Heights are fixed scales passed through ScaleUtils and doubled, widths come from AdWidthUtils,
 * and the parse methods convert a string with AdScale.parseSize, which gives 0 for text that is
 * not a whole number. A key with no matching case falls to each method's default branch.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base;

import android.content.Context;
import android.text.TextUtils;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.NativeAdView.AdWidthUtils;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.base.util.ScaleUtils;

public class AdSizeUtils {


    /**
     * 获取广告高度
     */
    public static int getAdHeight(Context context, String adKey) {
        // A null or empty key returns 0 before hashCode is taken, so null is accepted here.
        if (TextUtils.isEmpty(adKey)) {
            return 0;
        }
        // 先按 hashCode 定位，再用 equals 确认具体的 key
        int index = -1;
        // String.hashCode depends only on the characters, so these labels are stable. Two runs are
        // covered: -791633789 to -791633786 give indexes 0 to 3, and 1733928085 to 1733928088 give
        // 4 to 7. A key whose hash matches but whose text differs keeps -1.
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 43))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 25))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 152))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 99))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int scale;
        // Indexes come in pairs. 0 and 1 use scale 10, 2 and 3 use 60, 4 and 5 use 177, and 6 and
        // 7 use 270. A key left at -1 returns 0 without calling ScaleUtils.
        switch (index) {
            case 0:
            case 1:
                scale = 10;
                break;
            case 2:
            case 3:
                scale = 60;
                break;
            case 4:
            case 5:
                scale = 177;
                break;
            case 6:
            case 7:
                scale = 270;
                break;
            default:
                return 0;
        }
        // The scaled value is doubled. For index 2, scale 60 goes through scaleDimension; if that
        // gives 90, the method returns 180.
        return 2 * ScaleUtils.scaleDimension(context, scale);
    }

    /**
     * There is no empty check, so the key must be non-null for hashCode. The same eight hashes are
     * used as in getAdHeight, with the runs swapped: the 1733928085 run gives indexes 0 to 3 and
     * the -791633789 run gives 4 to 7.
     */
    public static int getAdWidth(Context context, String adKey) {
        int index = -1;
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 199))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 37))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 123))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 100))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 141))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        int adWidth;
        // Indexes 0 to 3 get AdWidthUtils' default width. Indexes 4 to 7 and unmatched keys get
        // the alternate width, so an unknown key still gets a width rather than 0.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                adWidth = AdWidthUtils.getDefaultAdWidth(context);
                break;
            default:
                adWidth = AdWidthUtils.getAlternateAdWidth(context);
        }
        return adWidth;
    }

    /**
     * 获取广告最大高度
     */
    public static int getAdMaxHeight(Context context, String adKey) {
        // Same null handling and hash runs as getAdHeight, with its own strings to confirm each
        // key.
        if (TextUtils.isEmpty(adKey)) {
            return 0;
        }
        int index = -1;
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 251))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 246))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 127))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 102))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int scale;
        // Here the scale falls as the index rises. 0 and 1 use 295, 2 and 3 use 190, 4 and 5 use
        // 60, and 6 and 7 use 12. Unmatched keys return 0, and every other result is doubled after
        // scaling as in getAdHeight.
        switch (index) {
            case 0:
            case 1:
                scale = 295;
                break;
            case 2:
            case 3:
                scale = 190;
                break;
            case 4:
            case 5:
                scale = 60;
                break;
            case 6:
            case 7:
                scale = 12;
                break;
            default:
                return 0;
        }
        return 2 * ScaleUtils.scaleDimension(context, scale);
    }


    /**
     * 解析广告大小
     */
    public static int parseAdSizeA(String adKey) {
        // A null or empty key does not return 0 directly. It parses a default string of its own,
        // and that gives 0 only if the string is not a whole number.
        if (TextUtils.isEmpty(adKey)) {
            return AdScale.parseSize(HexDecryptUtils.decrypt(new byte[]{}, 219));
        }

        int index = -1;
        // Uses the run -336959851 to -336959847, with indexes out of hash order: -336959851 gives
        // 4, -336959850 gives 0, -336959849 gives 1, -336959848 gives 3 and -336959847 gives 2.
        switch (adKey.hashCode()) {
            case -336959851:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 33))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 230))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 160))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) {
                    index = 2;
                }
                break;
            default:
                break;
        }

        String adSize;
        // Indexes 1 and 2 share one string. Index 4 has no case, so, like an unmatched key, it
        // takes the default string.
        switch (index) {
            case 0:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 87);
                break;
            case 1:
            case 2:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 65);
                break;
            case 3:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 167);
                break;
            default:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 12);
        }

        return AdScale.parseSize(adSize);
    }

    /**
     * 解析广告大小
     */
    public static int parseAdSizeB(String adKey) {
        // Null or empty keys parse their own default string. The table covers sixteen hashes
        // across both runs, -791633793 to -791633786 and 1733928081 to 1733928088.
        if (TextUtils.isEmpty(adKey)) {
            return AdScale.parseSize(Base64DecryptUtils.decrypt(new byte[]{}, 126));
        }

        int index = -1;
        // Indexes are assigned out of hash order. For example, a matching key with hash -791633789
        // gets 1 and one with 1733928085 gets 0, so both reach the first pair in the next switch.
        switch (adKey.hashCode()) {
            case -791633793:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 227))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 111))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 106))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 136))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 136))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) {
                    index = 6;
                }
                break;
            default:
                break;
        }

        String adSize;
        // The pairs 0-1, 2-3, 4-5 and 6-7 each pick one string. Indexes 8 to 15 have no case, so
        // those keys share the default string with unmatched keys.
        switch (index) {
            case 0:
            case 1:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 169);
                break;
            case 2:
            case 3:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 65);
                break;
            case 4:
            case 5:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 238);
                break;
            case 6:
            case 7:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 222);
                break;
            default:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 137);
        }

        return AdScale.parseSize(adSize);
    }

    /**
     * 解析广告大小
     */
    public static int parseAdSizeC(String adKey) {
        // Null or empty keys parse their own default string. Keys are matched in two runs of three
        // hashes, -158236773 to -158236771 and 543108269 to 543108271.
        if (TextUtils.isEmpty(adKey)) {
            return AdScale.parseSize(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -158236773:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 129))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 245))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 62))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 70))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        String adSize;
        // Indexes 0 and 1 share a string and 2 has its own. Indexes 3 to 5 have no case and fall
        // to the default along with unmatched keys.
        switch (index) {
            case 0:
            case 1:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 73);
                break;
            case 2:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 15);
                break;
            default:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 123);
        }

        return AdScale.parseSize(adSize);
    }


    /**
     * Returns true only for a non-empty key outside the sixteen-key table. A null or empty key
     * returns false, as does any key that matches the table.
     */
    public static boolean isAdTypeExcluded(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -791633793:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 173))) {
                    index = 0;
                }
                break;
            case -791633792:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
                    index = 1;
                }
                break;
            case -791633791:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    index = 2;
                }
                break;
            case -791633790:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 222))) {
                    index = 3;
                }
                break;
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 207))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 56))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 69))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 132))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 205))) {
                    index = 10;
                }
                break;
            case 1733928084:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
                    index = 11;
                }
                break;
            case 1733928085:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 227))) {
                    index = 12;
                }
                break;
            case 1733928086:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                    index = 13;
                }
                break;
            case 1733928087:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 14;
                }
                break;
            case 1733928088:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
                    index = 15;
                }
                break;
            default:
                break;
        }

        // All sixteen indexes break and keep false; only -1 reaches the default and sets true. For
        // example, a key with hash 1733928081 whose text differs from the expected string keeps
        // -1, so it returns true.
        boolean isShow = false;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                break;
            default:
                isShow = true;
                break;
        }
        return isShow;
    }

    /**
     * There is no empty check, so the key must be non-null. This is getAdWidth with the branches
     * swapped: indexes 0 to 3, from the 1733928085 run, get the alternate width, and all other
     * keys, unmatched ones included, get the default width.
     */
    public static int getFallbackHeight(Context context, String adKey) {
        int index = -1;
        switch (adKey.hashCode()) {
            case -791633789:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 205))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 228))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 182))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        int defHeight;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                defHeight = AdWidthUtils.getAlternateAdWidth(context);
                break;
            default:
                defHeight = AdWidthUtils.getDefaultAdWidth(context);
                break;
        }
        return defHeight;
    }

    /**
     * Returns false for a null or empty key and for the five keys in the -336959851 run; any other
     * key returns true.
     */
    public static boolean isAdKeyUnknown(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -336959851:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 249))) {
                    index = 0;
                }
                break;
            case -336959850:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181))) {
                    index = 1;
                }
                break;
            case -336959849:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) {
                    index = 2;
                }
                break;
            case -336959848:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    index = 4;
                }
                break;
            default:
                break;
        }

        // The flag starts true and only a matched index clears it. The switch has no default, so
        // -1 leaves it true.
        boolean isOpen = true;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                isOpen = false;
                break;
        }
        return isOpen;
    }

    /**
     * 解析广告大小
     */
    public static int parseSizeE(String adKey) {
        // Null or empty keys parse their own default string. The sixteen-hash table covers the
        // same two runs as parseAdSizeB, with its own strings and its own index order.
        if (TextUtils.isEmpty(adKey)) {
            return AdScale.parseSize(HexDecryptUtils.decrypt(new byte[]{}, 207));
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -791633793:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 5))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 146))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 72))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 68))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 183))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 206))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) {
                    index = 10;
                }
                break;
            default:
                break;
        }

        String adSize;
        // Indexes 0, 1 and 2 each have a string, and 3 to 14 share one. Index 15 has no case and
        // goes to the default with unmatched keys. For example, a matching key with hash
        // -791633789 gets 11 and takes the shared string.
        switch (index) {
            case 0:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 31);
                break;
            case 1:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 187);
                break;
            case 2:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 187);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 221);
                break;
            default:
                adSize = Base64DecryptUtils.decrypt(new byte[]{}, 76);
        }

        return AdScale.parseSize(adSize);
    }

    /**
     * Returns {width, height} in a 16:9 or 9:16 shape, raising the leading side to a minimum
     * first. The key must be non-null because no empty check is made. Matching keys in the
     * 1733928085 run give indexes 0, 1, 4 and 5, and those in the -791633789 run give 2, 3, 6 and
     * 7.
     */
    public static int[] computeDimensions(String key, int width, int height) {
        int index = -1;
        switch (key.hashCode()) {
            case -791633789:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 152))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 33))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 180))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 121))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        int w;
        int h;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Indexes 0 to 3 lead with width, raised to at least 650, and the height argument
                // is ignored. The product w*9 is taken before dividing by 16, in integer math. A
                // width of 640 becomes 650 with height 365 (5850/16 = 365.6, truncated), and 1280
                // gives 720. Widths above about 238 million would overflow w*9.
                w = width >= 650 ? width : 650;
                h = w * 9/16;
                break;
            }
            case 4:
            case 5: {
                // Indexes 4 and 5 lead with height, also raised to at least 650, and the width
                // argument is ignored. A height of 1920 gives width 1920*9/16 = 1080.
                h = height >= 650 ? height : 650;
                w = h * 9 /16;
                break;
            }
            default: {
                // Indexes 6 and 7 have no case, so those keys share this branch with unmatched
                // keys, using a minimum height of 1000. A height of 800 becomes 1000 with width
                // 562 (9000/16 = 562.5, truncated).
                h = height >= 1000 ? height : 1000;
                w = h * 9/16;
            }
        }

        return new int[]{w, h};
    }

    /**
     * 解析广告大小
     */
    public static int parseAdSizeD(String adKey) {
        // Null or empty keys parse their own default string. Only four keys are matched: hashes
        // -791633791 and -791633790 give indexes 0 and 1, and 1733928083 and 1733928084 give 2 and
        // 3.
        if (TextUtils.isEmpty(adKey)) {
            return AdScale.parseSize(HexDecryptUtils.decrypt(new byte[]{}, 135));
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -791633791:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 175))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 115))) {
                    index = 3;
                }
                break;
            default:
                break;
        }

        String adSize;
        // Indexes 0 and 1 share one string. 2 and 3 have no case, so they take the default string
        // along with unmatched keys.
        switch (index) {
            case 0:
            case 1:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 18);
                break;
            default:
                adSize = HexDecryptUtils.decrypt(new byte[]{}, 41);
        }

        return AdScale.parseSize(adSize);
    }

    /**
     * Checks the same six hashes as parseAdSizeC against its own strings. Returns false for a null
     * or empty key and for any of the six matched keys, and true for any other key.
     */
    public static boolean isAdKeyAllowed(String adKey) {
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }

        int index = -1;
        switch (adKey.hashCode()) {
            case -158236773:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 75))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 242))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 100))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (adKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (adKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 92))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        // The flag starts true and only the six matched indexes clear it. The switch has no
        // default, so -1 keeps it true.
        boolean isAdAllow = true;

        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                isAdAllow = false;
                break;
        }

        return isAdAllow;
    }


}
