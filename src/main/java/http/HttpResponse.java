package http;

/** The status, message and body of an HTTP reply. */
public class HttpResponse {
    private final okhttp3.Response response;

    HttpResponse(okhttp3.Response response) {
        this.response = response;
    }

    /** The status code. */
    public int applyLayout() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public ResponseBody body() {
        return response.body() == null ? null : new ResponseBody(response.body());
    }
}
