package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One request of a client, answered on the client's threads. */
public class Call {
    private final HttpClient client;
    private final ApiFactory request;

    Call(HttpClient client, ApiFactory request) {
        this.client = client;
        this.request = request;
    }

    public void enqueue(final ResponseCallback callback) {
        client.executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(Call.this, e);
                    return;
                }
                callback.onResponse(Call.this, response);
            }
        });
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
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
            return new HttpResponse(code, new ResponseBody(bytes.toByteArray()));
        } finally {
            connection.disconnect();
        }
    }
}
