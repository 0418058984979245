/*
 * Holds an HTTP reply's status code, type text and body stream for the caller to check and read.
 */
package AppInfo.sdk.core.common.ads.server.http;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class ServerResponse {
    public int statusCode;
    public InputStream stream;
    public String message;

    /**
     * The response type is kept as message; contentLength is not stored.
     */
    public ServerResponse(int statusCode, String responseType, long contentLength, InputStream stream) {
        this.statusCode = statusCode;
        this.message = responseType;
        this.stream = stream;
    }

    /**
     * Only status 200 counts, so a 204 or a redirect is not success.
     */
    public boolean isSuccess() {
        return this.statusCode == HttpURLConnection.HTTP_OK;
    }

    public InputStream getStream() {
        return this.stream;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }
}
