/*
 * Sends one blocking request and returns an HttpResponse in place of throwing. A null or empty
 * body sends no output, so the connection's default GET is used; a non-empty body is POSTed as
 * UTF-8. The reply body is read fully as UTF-8, and the connection is always disconnected.
 */
package app.sdk.game.common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A blocking HTTP request: GET for an empty body, else POST of the body. */
public class HttpRequest {
    public HttpResponse send(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second limits on connecting and on each read keep a dead host from blocking the
            // calling thread indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (body != null && !body.isEmpty()) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            // For codes 400 and up the body comes from the error stream, which can be null,
            // leaving the body empty.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1; ) {
                    buf.write(b, 0, n);
                }
                in.close();
            }
            return new HttpResponse(code, buf.toString("UTF-8"));
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a timeout, maps to code -1 with an empty
            // body.
            return new HttpResponse(-1, "");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
