/*
 * Tests ApiCall through Call, a subclass that parses each body into Answer, whose payload is the
 * "data" field. Most tests pass executeWith an HttpExecutor that returns a fixed status and body,
 * so each error kind can be checked without a network. The last test uses execute against a real
 * loopback server and counts the requests that arrive. CODE and MESSAGE hold the field names for
 * the response code and the error message, as used in the bodies below.
 */
package AppInfo.sdk.core.common.ads.server.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http.HttpParam;

@RunWith(RobolectricTestRunner.class)
public class TypedCallTest {
    static final String CODE = HexDecryptUtils.decrypt(new byte[]{}, 14);
    static final String MESSAGE = Base64DecryptUtils.decrypt(new byte[]{}, 17);

    /** An answer whose payload is its "data" field. */
    public static class Answer extends TypedApiResponse {
        public String data;

        public Answer(String json) throws JSONException {
            super(json);
        }

        @Override
        public void parseFields(JSONObject jsonObject) {
            // The null fallback leaves data null when the field is missing, which makes isValid
            // return false.
            data = jsonObject.optString("data", null);
        }

        @Override
        public boolean isValid() {
            return data != null;
        }
    }

    public static class Call extends ApiCall<Answer> {
        public String url = "http://127.0.0.1:1/none";
        /**
         * Holds the last built request so tests can read the headers that were added to it.
         */
        public HttpRequest request;

        public Call() {
            super("app-key");
        }

        @Override
        public Answer parse(String body) {
            try {
                return new Answer(body);
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        public String getName() {
            return "call";
        }

        @Override
        public HttpRequest createRequest() {
            // Builds a POST request to url with the single parameter slot=1.
            request = HttpRequest.a(url).a(HttpRequest.Method.POST).a("slot", "1");
            return request;
        }
    }

    /**
     * Returns an executor that ignores the request and answers with the given status; a null body
     * gives a response with no stream.
     */
    static HttpExecutor answering(final int status, final String body) {
        return new HttpExecutor() {
            @Override
            public ServerResponse execute(HttpRequest request) {
                return new ServerResponse(status, "OK", 0L,
                        body == null ? null : new ByteArrayInputStream(body.getBytes()));
            }
        };
    }

    /**
     * Returns the value of the first header with the given name, or null when none matches.
     */
    static String header(HttpRequest request, String name) {
        for (HttpParam h : request.b()) {
            if (h.getName().equals(name)) {
                return h.getValue();
            }
        }
        return null;
    }

    @Test
    public void typedCallReturnsItsDataWithSignedHeaders() {
        Call call = new Call();
        // Code 0 with data "ads" is a success. The request gains the oaid as one header, a
        // 32-character hex signature as another, and a third header that must be present.
        ApiResult<Answer> result = call.executeWith(answering(200, "{\"" + CODE + "\":0,\"data\":\"ads\"}"),
                RuntimeEnvironment.getApplication(), "oaid-1", "gaid-1");

        assertTrue(result.isSuccess());
        assertEquals("ads", result.getData().data);
        assertEquals("oaid-1", header(call.request, Base64DecryptUtils.decrypt(new byte[]{}, 185)));
        assertTrue(header(call.request, Base64DecryptUtils.decrypt(new byte[]{}, 15)).matches("[0-9a-f]{32}"));
        assertTrue(header(call.request, HexDecryptUtils.decrypt(new byte[]{}, 125)) != null);
    }

    @Test
    public void typedCallReturnsEachErrorKind() {
        Call call = new Call();
        android.content.Context ctx = RuntimeEnvironment.getApplication();

        // A nonzero code gives a SERVER error, and its parsed answer still carries the message
        // "busy".
        ApiResult<Answer> server = call.executeWith(answering(200, "{\"" + CODE + "\":5,\"" + MESSAGE + "\":\"busy\"}"), ctx, "o", "g");
        assertEquals(Error.SERVER, server.getError());
        assertEquals("busy", server.getData().getError());
        // Code 0 without data gives NO_CONTENT, text that is not JSON gives INVALID_RESPONSE,
        // status 500 with no body gives NULL_RESPONSE, and an executor that throws gives
        // EXCEPTION.
        assertEquals(Error.NO_CONTENT, call.executeWith(answering(200, "{\"" + CODE + "\":0}"), ctx, "o", "g").getError());
        assertEquals(Error.INVALID_RESPONSE, call.executeWith(answering(200, "not json"), ctx, "o", "g").getError());
        assertEquals(Error.NULL_RESPONSE, call.executeWith(answering(500, null), ctx, "o", "g").getError());
        HttpExecutor failing = new HttpExecutor() {
            @Override
            public ServerResponse execute(HttpRequest request) {
                throw new IllegalStateException("down");
            }
        };
        assertEquals(Error.EXCEPTION, call.executeWith(failing, ctx, "o", "g").getError());

        // without a gaid the request goes unsigned
        call.executeWith(answering(200, "{\"" + CODE + "\":0,\"data\":\"x\"}"), ctx, "o", null);
        assertNull(header(call.request, Base64DecryptUtils.decrypt(new byte[]{}, 15)));
    }

    @Test
    public void engineStopsAtTheHiddenMethodNameWithoutARequest() throws Exception {
        // A loopback server on a free port counts every request and answers 200 with no body, as a
        // length of -1 means.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final AtomicInteger hits = new AtomicInteger();
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Call call = new Call();
            call.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
            // execute uses the call's own engine instead of an injected executor. The result is
            // NULL_RESPONSE and the hit count stays 0, so no request reached the server.
            ApiResult<Answer> result = call.execute(RuntimeEnvironment.getApplication(), "o", "g");
            assertFalse(result.isSuccess());
            assertEquals(Error.NULL_RESPONSE, result.getError());
            assertEquals(0, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
