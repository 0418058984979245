package http;

import java.io.InputStream;

/** The body of an HTTP reply. */
public class ResponseBody {
    private final okhttp3.ResponseBody body;

    ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public long contentLength() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }
}
