/*
 * Builds a request signature by concatenating pieces and hashing the result with HashUtils.hash.
 * When list is non-null, it starts with a prefix of decrypted pieces around str and str2, then
 * adds the params that have non-empty keys, sorted by key, as URL-encoded key/value pairs. A
 * trailing decrypted piece and str3 are always appended last. A null list skips both the prefix
 * and the params, so only that trailing part is hashed.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.HashUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.data.param.UrlParam;

public final class SignatureUtils {
    public static String buildSignature(String str, String str2, List<UrlParam> list, String str3) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        if (list != null) {
            // The prefix is written only in this branch, so a null list and an empty list give
            // different signatures: the empty list still hashes the prefix.
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 176)).append(HexDecryptUtils.decrypt(new byte[]{}, 160)).append(str).append(Base64DecryptUtils.decrypt(new byte[]{}, 27)).append(str2).append(HexDecryptUtils.decrypt(new byte[]{}, 118));
            HashMap hashMap = new HashMap();
            List<String> arrayList = new ArrayList<>();
            // Later params with the same key replace earlier ones; keys are then sorted
            for (UrlParam urlParam : list) {
                if (urlParam != null) {
                    if (!TextUtils.isEmpty(urlParam.getKey())) {
                        String key = urlParam.getKey();
                        // arrayList records each key once, in first-seen order, so the sort sees
                        // no duplicates while hashMap keeps the last value for that key.
                        if (!hashMap.containsKey(key)) {
                            arrayList.add(key);
                        }
                        hashMap.put(key, urlParam);
                    }
                }
            }
            // Sorting uses String natural order, comparing UTF-16 code units, so upper case sorts
            // before lower case: keys "b", "a", "B" come out as "B", "a", "b".
            Collections.sort(arrayList);
            for (String encode : arrayList) {
                // The joining piece goes only between pairs, never before the first, so a single
                // param yields just key, piece, value.
                if (sb2.length() > 0) {
                    sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 95));
                }
                // The one-argument URLEncoder.encode uses the platform default charset; every kept
                // param must have a non-null value, since the value is encoded as well.
                sb2.append(URLEncoder.encode(encode)).append(HexDecryptUtils.decrypt(new byte[]{}, 12)).append(URLEncoder.encode(((UrlParam) hashMap.get(encode)).getValue()));
            }
        }
        // This runs even when list is null, so str3 is always part of the hashed text.
        sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 195)).append(str3);
        sb.append(sb2.toString());
        return HashUtils.hash(sb.toString());
    }
}
