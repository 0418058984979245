package http;

import okhttp3.OkHttpClient;

/** Makes HTTP calls (OkHttp underneath). */
public class HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    /** A call for the request. */
    public Call classLookup(Request request) {
        return new Call(client.newCall(request.request));
    }
}
