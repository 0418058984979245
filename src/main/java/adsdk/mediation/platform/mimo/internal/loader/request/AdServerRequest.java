/*
 * Sends one POST to the configured ad server and returns the outcome as an immutable pair: a
 * parsed AdResponse and a Status. Callers get the shared holder from getInstance and call request
 * on it. request blocks on the network and always returns a new object. Callers check isSuccess
 * before using getResult. The Status carries the HTTP code, or -1 when no answer was read.
 */
package adsdk.mediation.platform.mimo.internal.loader.request;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import adsdk.mediation.platform.mimo.internal.loader.model.AdRequest;
import adsdk.mediation.platform.mimo.internal.loader.model.AdResponse;

/** Asks the ad server (at {@link #serverUrl}, a setting) for ads, and holds one answer: its status and result. */
public class AdServerRequest<T> {
    /** The ad server's URL: the application's meta-data mimo.server_url, read when the ad SDK starts. */
    public static volatile String serverUrl;
    /**
     * Has no result and status 0; it only serves as a receiver for request, which depends on the
     * static serverUrl and not on this object's fields.
     */
    private static final AdServerRequest<Void> INSTANCE = new AdServerRequest<>(null, new Status(0));

    private final T result;
    private final Status status;

    public AdServerRequest(T result, Status status) {
        this.result = result;
        this.status = status;
    }

    public static AdServerRequest<Void> getInstance() {
        return INSTANCE;
    }

    public AdServerRequest<AdResponse> request(Context context, AdRequest adRequest) {
        if (serverUrl == null) {
            // With no URL configured there is no network call: the result is null and the status
            // is -1.
            return new AdServerRequest<>(null, new Status(-1));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            // The request body has the form {"id":…,"type":…,"package":"<app package name>"}, sent
            // as UTF-8 JSON.
            JSONObject body = new JSONObject().put("id", adRequest.id).put("type", adRequest.type).put("package", context.getPackageName());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Any code other than 200, such as 204 or 500, is returned with a null result, so
            // isSuccess is false while the status still reports that code.
            if (code != HttpURLConnection.HTTP_OK) {
                return new AdServerRequest<>(null, new Status(code));
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; the > 0 test also ends the loop on a
                // zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            // AdResponse throws JSONException on a malformed body; the catch turns that into
            // status -1, and finally still disconnects the connection on every path.
            return new AdServerRequest<>(new AdResponse(bytes.toString("UTF-8")), new Status(code));
        } catch (Exception e) {
            return new AdServerRequest<>(null, new Status(-1));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean isSuccess() {
        // True only means a body arrived and parsed as JSON; it does not check AdResponse.isValid.
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public Status getStatus() {
        return status;
    }

    /** The HTTP status of the answer, or -1 when there was none. */
    public static class Status {
        private final int value;

        public Status(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
