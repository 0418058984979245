/*
 * Tests HttpClientManager against a local HttpServer that starts on a free port before each test
 * and stops after it. The /config endpoint answers "hello" plus the request method, with 201 for
 * POST and 200 otherwise, so each check can tell which method reached it. Async calls hand their
 * result to a callback on another thread, so the test waits on a latch for up to five seconds.
 */
package app.device.info.sdk.http;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = ("hello " + exchange.getRequestMethod()).getBytes("UTF-8");
            // The response declares the exact body length, so the client reads exactly those
            // bytes.
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 201 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void syncAndAsyncRequestsReturnCodeMessageAndBody() throws Exception {
        // Passing null for the parameters still reaches /config. "OK" is the reason phrase that
        // comes with the 200 status.
        HttpResult sync = HttpClientManager.getInstance().getSync(url, null);
        assertEquals(200, sync.getCode());
        assertEquals("OK", sync.getMessage());
        assertEquals("hello GET", sync.getBody());

        // A one-slot array lets the lambda store the result, and the latch holds this thread until
        // the callback has run.
        final HttpResult[] async = new HttpResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        HttpClientManager.getInstance().getAsync(url, null, result -> {
            async[0] = result;
            done.countDown();
        }, "tag");
        done.await(5, TimeUnit.SECONDS);
        assertEquals("hello GET", async[0].getBody());

        // postEncoded sends the form text as a POST, which shows in the 201 code and the echoed
        // method.
        HttpResult posted = HttpClientManager.getInstance().postEncoded(url, "a=1");
        assertEquals(201, posted.getCode());
        assertEquals("hello POST", posted.getBody());
    }

    @Test
    public void failedAsyncRequestReportsCodeMinusOne() throws Exception {
        // Stopping the server first makes the connection fail. The callback still runs, with code
        // -1, instead of never being called.
        server.stop(0);
        final HttpResult[] async = new HttpResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        HttpClientManager.getInstance().getAsync(url, null, result -> {
            async[0] = result;
            done.countDown();
        }, "tag");
        done.await(5, TimeUnit.SECONDS);
        assertEquals(-1, async[0].getCode());
    }

    @Test
    public void eachParameterIsAppendedOnce() {
        // A LinkedHashMap keeps a before b, so the expected string has a fixed order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        // The expected URL is "u", then a=1 and b=2, each key and value once. The pieces around
        // and between them come from the decrypt helper at indexes 123, 210, 79 and 212.
        String sep = HexDecryptUtils.decrypt(new byte[]{}, 79);
        assertEquals("u" + HexDecryptUtils.decrypt(new byte[]{}, 123) + "a" + HexDecryptUtils.decrypt(new byte[]{}, 210) + "1"
                + sep + "b" + HexDecryptUtils.decrypt(new byte[]{}, 212) + "2", HttpClientManager.getInstance().appendParams("u", params));
    }
}
