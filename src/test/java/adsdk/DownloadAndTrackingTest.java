/*
 * Covers AdDownloaderCache, the monitor tracker and the lookup from a view to its activity. The
 * cache gives one AdDownloader per ad, and two Recorder listeners show which one hears its
 * callbacks. The download tests build the local file path and downloads content URI the downloader
 * is expected to use, so they can plant a finished file and inspect the registered observer. The
 * tracker test counts Tracker's recorded actions before reporting and then waits for exactly three
 * more.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import adsdk.core.base.common.internal.event.AdDownloadListener;
import adsdk.core.base.common.internal.event.AdDownloader;
import adsdk.core.base.common.internal.event.AdDownloaderCache;
import adsdk.core.common.base.internal.utils.ActivityUtils;
import adsdk.core.core.core.core.tracking.ClickInfo;
import adsdk.core.core.core.core.tracking.MonitorEventTracker;
import adsdk.core.core.core.core.util.DownloadDirUtils;
import adsdk.core.core.core.core.util.HashUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadAndTrackingTest {

    /**
     * Keeps the progress and result callbacks as strings in call order; the remaining callbacks
     * are empty.
     */
    static class Recorder implements AdDownloadListener {
        final List<String> calls = new ArrayList<>();
        public void onStart(AdDownloader d) { calls.add("start"); }
        public void onMessage(AdDownloader d, String msg) { calls.add("message " + msg); }
        public void onFinish(AdDownloader d) { calls.add("finish"); }
        public void onResult(AdDownloader d, int code) { calls.add("result " + code); }
        public void onStatusChanged(AdDownloader d, int code) { calls.add("status " + code); }
        public void a(int position) { }
        public void a() { }
        public void onInstallSuccess() { }
        public void onInstallStart() { }
    }

    private static BaseAdInfo info(String json) {
        return GsonHolder.b().fromJson(json, BaseAdInfo.class);
    }

    @Test
    public void oneDownloaderPerAdAndTheLastListenerIsTold() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseAdInfo ad = info("{\"actionUrl\":\"http://127.0.0.1/app.apk\",\"packageName\":\"p.k\"}");
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        AdDownloader downloader = AdDownloaderCache.getInstance().getOrCreate(context, ad, first);
        // A second lookup for the same ad returns the same downloader; the assertions below show
        // that later callbacks go to the second listener only.
        assertSame(downloader, AdDownloaderCache.getInstance().getOrCreate(context, ad, second));
        assertEquals("http://127.0.0.1/app.apk", downloader.actionUrl);

        // A download with an empty URL gets only result -100, with no start, status or message.
        downloader.download("", "p.k");
        assertEquals(List.of("result -100"), second.calls);

        // a file already downloaded is reported at once with its path
        String url = "http://127.0.0.1/app.apk";
        // The expected file name joins the download directory, the hash of the URL and two fixed
        // pieces, so the byte written here lands where the downloader looks.
        String path = DownloadDirUtils.getDownloadDir(context) + HexDecryptUtils.decrypt(new byte[]{}, 58) + HashUtils.hash(url) + HexDecryptUtils.decrypt(new byte[]{}, 91);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(1);
        }
        downloader.download(url, "p.k");
        // With the file present the downloader reports its path and then result 0, after the
        // earlier -100, and no start is recorded.
        assertEquals(List.of("result -100", "message " + path, "result 0"), second.calls);
        // The first listener was replaced by the second lookup and has heard nothing.
        assertTrue(first.calls.isEmpty());
    }

    @Test
    public void trackerSendsMonitorsOfTheEvent() throws Exception {
        BaseAdInfo ad = info("{\"adPassBack\":\"pb\",\"viewMonitorUrls\":[\"http://127.0.0.1/v\"],\"clickMonitorUrls\":[\"http://127.0.0.1/c\"]}");
        MonitorEventTracker<BaseAdInfo> tracker = new MonitorEventTracker<>(RuntimeEnvironment.getApplication(), "key");
        // Tracker.tracked() keeps growing across reports, so only the actions after this count are
        // checked.
        int before = Tracker.tracked().size();
        tracker.reportEvent(AdEvent.VIEW, ad);
        tracker.reportEvent(AdEvent.CLICK, ad);
        tracker.reportEvent(AdEvent.CLICK, ad, new ClickInfo());
        // Polls up to 500 times at 20 ms, about 10 seconds, until the three new actions appear.
        for (int i = 0; i < 500 && Tracker.tracked().size() < before + 3; i++) {
            Thread.sleep(20);
        }
        List<Action> sent = Tracker.tracked().subList(before, before + 3);
        assertEquals(List.of("http://127.0.0.1/v"), ((AdAction) sent.get(0)).getAdMonitors());
        // The ad's pass-back value goes out under the ex parameter.
        assertEquals("pb", sent.get(0).params.get("ex"));
        // click monitors go out with or without the click's coordinates
        assertEquals(List.of("http://127.0.0.1/c"), ((AdAction) sent.get(1)).getAdMonitors());
        assertEquals(List.of("http://127.0.0.1/c"), ((AdAction) sent.get(2)).getAdMonitors());
    }

    @Test
    public void viewFindsItsActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The TextView's own context is the application; only its parent frame was made with the
        // activity.
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        frame.addView(text);
        assertSame(activity, ActivityUtils.getActivity(text));
        assertNotNull(activity);
    }

    // a download that the user cancels (its row is gone) is no longer observed
    @Test
    public void aCancelledDownloadIsNoLongerObserved() {
        Context context = RuntimeEnvironment.getApplication();
        AdDownloader downloader = AdDownloaderCache.getInstance().getOrCreate(context,
                info("{\"actionUrl\":\"http://127.0.0.1/other.apk\",\"packageName\":\"o.k\"}"), new Recorder());
        // the service's name is a hidden string: the test hands the downloader its DownloadManager
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloader.downloadManager = manager;
        downloader.download("http://127.0.0.1/other.apk", "o.k");
        // Observers are counted on this downloads URI: starting the download leaves exactly one
        // registered.
        Uri downloads = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 37));
        assertEquals(1, shadowOf(context.getContentResolver()).getContentObservers(downloads).size());
        // Removing the row by downloadId and then notifying the URI is how the cancellation
        // reaches the observer; idling the main looper delivers the change.
        manager.remove(downloader.downloadId);
        context.getContentResolver().notifyChange(downloads, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After finding its row gone, the downloader has unregistered its observer.
        assertTrue(shadowOf(context.getContentResolver()).getContentObservers(downloads).isEmpty());
    }
}
