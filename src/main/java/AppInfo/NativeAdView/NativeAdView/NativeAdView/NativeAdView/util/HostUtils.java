/*
 * Checks whether a URL's host ends with one of three fixed suffixes. isAllowedHost gets the host
 * from parseHost and tests each suffix in turn. parseHost turns a malformed or unparseable URL
 * into an empty host, and isAllowedHost then returns false instead of throwing.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class HostUtils {

    public static boolean isAllowedHost(String url) {
        String host = parseHost(url);

        // Matching is by suffix, so any host that ends with a listed suffix passes, including its
        // subdomains.
        return !TextUtils.isEmpty(host)
                && (host.endsWith(HexDecryptUtils.decrypt(
                new byte[]{}, 215))
                || host.endsWith(HexDecryptUtils.decrypt(
                new byte[]{}, 181))
                || host.endsWith(HexDecryptUtils.decrypt(
                new byte[]{}, 206)));
    }

    public static String parseHost(String url) {
        String host = "";
        try {
            // getHost returns an empty string for URLs that carry no host, and an empty host fails
            // the check in isAllowedHost.
            host = new URL(url).getHost();
        } catch (Exception exception) {
            Logger2.error(
                    HexDecryptUtils.decrypt(
                            new byte[]{}, 76),
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            96), exception);
            host = "";
        }

        Logger2.debug(HexDecryptUtils.decrypt(
                new byte[]{}, 254),
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        147) + host);

        return host;
    }
}
