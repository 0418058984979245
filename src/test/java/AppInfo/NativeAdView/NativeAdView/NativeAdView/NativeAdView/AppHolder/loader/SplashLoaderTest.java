/*
 * Robolectric tests of SplashAdLoader against a loopback HttpServer that serves the JSON held in
 * answer at /ads. setUp points AdServerRequest.serverUrl at the server and drops the cached
 * CacheProvider. The listener pushes each result into a queue, and the tests poll that queue with
 * a timeout because loading completes off the test thread.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.AppHolder.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader.CacheProvider;

import adsdk.mediation.platform.mimo.internal.loader.request.AdServerRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {
    HttpServer server;
    /**
     * Volatile because the server thread reads it while the test thread changes it mid-test.
     */
    volatile String answer;
    String imageUrl;
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    final SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdLoadFailed(int code, String msg) { events.add("failed " + code + " " + msg); }
    };

    @Before
    public void setUp() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the singleton so that getInstance builds a new provider for each test.
        CacheProvider.instance = null;
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        AdServerRequest.serverUrl = base + "/ads";
        // Only /ads has a handler, so the server answers a request for this image with 404.
        imageUrl = base + "/splash.png";
        answer = "{\"code\":0,\"adInfos\":[{\"id\":9,\"assetUrls\":[\"" + imageUrl + "\"]}]}";
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdServerRequest.serverUrl = null;
    }

    @Test
    public void splashWithCachedImageIsShownAndCancelled() throws Exception {
        // Writing the file under the cache path for imageUrl lets the loader find the image cached
        // without fetching it.
        File image = CacheProvider.getInstance().fileOf(imageUrl);
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The container starts with a placeholder child. The later check that its one child is the
        // image view shows that the loader replaced the placeholder.
        container.addView(new ImageView(container.getContext()));
        SplashAdLoader loader = new SplashAdLoader();

        loader.loadAd(container, "tag-1", listener);
        assertEquals("loaded", events.poll(10, TimeUnit.SECONDS));
        // the presenter is handed the ad right after the listener hears of it
        for (int i = 0; i < 250 && loader.presenter.imageView == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) == loader.presenter.imageView);

        // Cancelling removes the image view and leaves the container empty.
        loader.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void imageThatCannotBeFetchedOrServerErrorFailsTheLoad() throws Exception {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // the image download stops at the engine's hidden request-method name
        new SplashAdLoader().loadAd(container, "tag-1", listener);
        // The server's answer carried code 0, so 3000 and its message come from the loader itself
        // for an image it could not get.
        assertEquals("failed 3000 image not loaded", events.poll(10, TimeUnit.SECONDS));

        // A non-zero code in the answer fails the load with that code and message passed through:
        // 7 and bad.
        answer = "{\"code\":7,\"message\":\"bad\"}";
        new SplashAdLoader().loadAd(container, "tag-1", listener);
        assertEquals("failed 7 bad", events.poll(10, TimeUnit.SECONDS));
    }
}
