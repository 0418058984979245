package AppInfo.sdk.core.common.ads.util.sign;

import java.util.ArrayList;
import java.util.List;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.util.AdListener;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.data.param.UrlParam;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.AppHolder;

public class RequestSigner {

    /** The signature of a request's method, URL and body, keyed with the secret. */
    public static String sign(String method, String url, List<AppHolder> body, String secret) {
        List<UrlParam> params = new ArrayList<>();
        for (AppHolder pair : body) {
            params.add(new UrlParam(pair.calculateInSampleSize(), pair.banners()));
        }
        return AdListener.buildQuery(method, url, params, secret);
    }
}
