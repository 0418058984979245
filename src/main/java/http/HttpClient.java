package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A small HTTP client: each call runs on the client's threads. */
public class HttpClient {
    final ExecutorService executor = Executors.newCachedThreadPool();

    public Call newCall(GetRequest request) {
        return new Call(this, request.getUrl(), null);
    }

    /** A call for the request (the same as newCall). */
    public Call newCall(Request request) {
        return new Call(this, request.url, request.headers);
    }
}
