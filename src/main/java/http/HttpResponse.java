package http;

/** The status and body of an answered call. */
public class HttpResponse {
    private final int code;
    private final ResponseBody body;

    HttpResponse(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }
}
