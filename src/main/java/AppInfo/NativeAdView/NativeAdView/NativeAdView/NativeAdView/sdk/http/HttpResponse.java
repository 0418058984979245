/*
 * ServerResponse subclass that adds two aliases: isSuccessful for isSuccess, and getCode for
 * getStatusCode. FileDownloader reads download results through these names.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.http;

import java.io.InputStream;

import AppInfo.sdk.core.common.ads.server.http.ServerResponse;

public class HttpResponse extends ServerResponse {

    public HttpResponse(int statusCode, String message, long contentLength, InputStream stream) {
        super(statusCode, message, contentLength, stream);
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getCode() {
        return getStatusCode();
    }
}
