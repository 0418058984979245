package AppInfo.sdk.core.common.ads.server.http;

import java.io.InputStream;

public class AdListener {
    public int statusCode;
    public InputStream stream;
    public String message;

    public AdListener(int statusCode, String responseType, long contentLength, InputStream stream) {
        this.statusCode = statusCode;
        this.message = responseType;
        this.stream = stream;
    }

    public boolean isSuccess() {
        return this.statusCode == 200;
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
