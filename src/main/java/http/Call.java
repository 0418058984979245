/*
 * Performs one GET with HttpURLConnection. execute connects, sends the headers, reads the whole
 * body into memory and disconnects. enqueue runs execute on the client's executor and reports the
 * outcome to a ResponseCallback on that pool thread. cancel sets a flag and disconnects any
 * connection already open.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** One request of a client, answered on the client's threads. */
public class Call {
    private final HttpClient client;
    private final String url;
    private final Map<String, String> headers;
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;

    Call(HttpClient client, String url, Map<String, String> headers) {
        this.client = client;
        this.url = url;
        this.headers = headers;
    }

    public void enqueue(final ResponseCallback callback) {
        client.executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    // Only an IOException reaches onFailure; a runtime exception escapes to the
                    // pool thread. Error statuses still go to onResponse.
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                    return;
                }
                callback.onResponse(Call.this, response);
            }
        });
    }

    /** Runs the call in the background (the same as enqueue). */
    public void executeAsync(ResponseCallback callback) {
        enqueue(callback);
    }

    public void cancel() {
        // The flag is set first, so a call that has not started yet fails with Canceled.
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    public HttpResponse execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        // Each execute opens a new connection and records it so that cancel can reach it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        this.connection = connection;
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            int code = connection.getResponseCode();
            // Status 400 and above is read from the error stream. That stream can be null, and the
            // body is then empty rather than absent.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new HttpResponse(code, connection.getResponseMessage(), new ResponseBody(bytes.toByteArray()));
        } finally {
            // The connection is released whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
