package http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A small HTTP client: each call runs on the client's threads. */
public class HttpClient {
    final ExecutorService executor = Executors.newCachedThreadPool();

    public Call newCall(ApiFactory request) {
        return new Call(this, request);
    }
}
