/*
 * Tests TemplateAdLoader against a local HTTP server that answers every request on /ads with
 * whatever JSON the current test put in `answer`. setUp starts the server on a free loopback port
 * and points the static AdServerRequest.serverUrl at it. tearDown stops the server and clears that
 * URL so no later test is left pointing at a closed port. The shared listener turns each load
 * callback into a string on a blocking queue, so a test can wait up to ten seconds for the result
 * of the asynchronous load.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.template.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;

@RunWith(RobolectricTestRunner.class)
public class TemplateLoaderTest {
    HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it.
     */
    volatile String answer;
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    final TemplateAd.TemplateAdLoadListener listener = new TemplateAd.TemplateAdLoadListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + " " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        // Drains tasks already queued on the main looper so they do not run in the middle of the
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        // Port 0 lets the system pick a free port; the real port is read back when serverUrl is
        // built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 body, not the string length, so a
            // non-ASCII answer still matches its header.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        AdServerRequest.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads";
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdServerRequest.serverUrl = null;
    }

    @Test
    public void loadedTemplateAdIsShownInItsContainerAndReleased() throws Exception {
        answer = "{\"code\":0,\"adInfos\":[{\"id\":5,\"h5Template\":\"<html></html>\"}]}";
        TemplateAdLoader loader = new TemplateAdLoader();
        loader.load("slot-1", listener);
        // poll returns null on timeout, so a load that never calls back fails this assertion
        // instead of hanging the test.
        assertEquals("loaded", events.poll(10, TimeUnit.SECONDS));
        assertEquals(5, loader.adInfo.getId());

        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        loader.show(container, null);
        // Runs whatever show queued on the main looper before the container's children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        // No idle follows destroy, so the ad view must already be gone from the container when it
        // returns.
        loader.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void serverErrorReachesTheLoadListener() throws Exception {
        answer = "{\"code\":7,\"message\":\"bad\"}";
        new TemplateAdLoader().load("slot-1", listener);
        // The failure string joins the code and the message, so code 7 with message "bad" becomes
        // "failed 7 bad".
        assertEquals("failed 7 bad", events.poll(10, TimeUnit.SECONDS));
    }
}
