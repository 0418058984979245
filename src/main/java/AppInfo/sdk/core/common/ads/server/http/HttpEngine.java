package AppInfo.sdk.core.common.ads.server.http;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.UrlConnectionEngine;

/** The HTTP engine of the typed API calls. */
public class HttpEngine extends UrlConnectionEngine {
}
