/*
 * Wraps the inherited engine's execute so callers get an HttpResponse. A null ServerResponse stays
 * null; otherwise the status, message and stream are copied over, with content length set to 0.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.UrlConnectionEngine;
import AppInfo.sdk.core.common.ads.server.http.ServerResponse;

public class HTTP_CLIENT extends UrlConnectionEngine {

    public HttpResponse request(HttpRequest request, int timeout) {
        ServerResponse response = execute(request, timeout);
        return response == null ? null
                : new HttpResponse(response.getStatusCode(), response.getMessage(), 0L, response.getStream());
    }
}
