package http;

/** The status, message and body of an answered call. */
public class HttpResponse {
    private final int code;
    private final String message;
    private final ResponseBody body;

    HttpResponse(int code, String message, ResponseBody body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public int code() {
        return code;
    }

    /** The status code (the same as code). */
    public int statusCode() {
        return code;
    }

    public String message() {
        return message;
    }

    public ResponseBody body() {
        return body;
    }
}
