/*
 * Signs a request by turning its body pairs into URL params and passing them, with the method, URL
 * and secret, to SignatureUtils.
 */
package AppInfo.sdk.core.common.ads.util.sign;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.SignatureUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.data.param.UrlParam;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.HttpParam;

public class RequestSigner {

    /** The signature of a request's method, URL and body, keyed with the secret. */
    public static String sign(String method, String url, List<HttpParam> body, String secret) {
        // Keeps the body's order with one UrlParam per pair; an empty body gives an empty list,
        // and a null body throws.
        List<UrlParam> params = new ArrayList<>();
        for (HttpParam pair : body) {
            params.add(new UrlParam(pair.getName(), pair.getValue()));
        }
        return SignatureUtils.buildSignature(method, url, params, secret);
    }
}
