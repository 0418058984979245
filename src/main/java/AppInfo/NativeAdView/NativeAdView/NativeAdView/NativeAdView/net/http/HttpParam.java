/*
 * Name/value pair for request headers and form body parts, built on android.util.Pair. The
 * constructor throws IllegalArgumentException for a null name or value, so getName and getValue
 * never return null.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class HttpParam extends Pair<String, String> {

    public HttpParam(String first, String second) {
        super(first, second);
        if (first == null) throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 102));
        if (second == null) throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 122));
    }

    public String getName() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
