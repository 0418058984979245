/*
 * Exercises the event tracking pipeline under Robolectric piece by piece. It covers the
 * compressor's event store and its batches, the uploader's retry after a failed send, and the
 * network receiver re-arming retries. It also covers cloud config read from its table, receiver
 * registration, the event JSON layout, an HTTP GET and a signature against a loopback server, and
 * the device id and file helpers. The compressor is a shared singleton, so each test that stores
 * events first drains its own type number.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.util.LoopbackServer;
import com.xiaomi.ad.common.device.DeviceIdentifier;
import com.xiaomi.ad.common.io.FileUtils;
import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.cache.EventCompressor;
import com.xiaomi.onetrack.cache.EventUploader;
import com.xiaomi.onetrack.cache.NetworkChangeReceiver;
import com.xiaomi.onetrack.cache.PendingEvents;
import com.xiaomi.onetrack.cache.RetryHandler;
import com.xiaomi.onetrack.config.ConfigDbHelper;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.context.ActionReceiver;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.context.EventPayload;
import com.xiaomi.onetrack.context.EventReceiverManager;
import com.xiaomi.onetrack.crypto.Md5Util;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.util.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OneTrackPipelineTest {
    private Context app;

    /**
     * Short forms of the two decrypt helpers, used where an expected key or suffix is one of their
     * strings.
     */
    static String h(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    static String b(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    @Before
    public void setUp() {
        // Each Robolectric test gets a new application, so the holder is bound again before every
        // test.
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
    }

    /**
     * Takes and deletes batches of the type until the store returns null. This empties that type,
     * so leftovers cannot change the counts.
     */
    private static void drain(int type) {
        PendingEvents pending;
        while ((pending = EventCompressor.getInstance().queryPendingEvents(type)) != null) {
            EventCompressor.getInstance().deleteEvents(pending.ids);
        }
    }

    @Test
    public void trackedEventReachesTheUploadStore() throws Exception {
        drain(0);
        OneTrackManager.getInstance().initialize(app);
        OneTrackManager.getInstance().trackEvent("level_up", Collections.<String, Object>singletonMap("level", 3));

        // Read straight back after trackEvent; with only one event stored it is also the last
        // batch.
        PendingEvents pending = EventCompressor.getInstance().queryPendingEvents(0);
        assertNotNull(pending);
        JSONObject event = pending.events.getJSONObject(0);
        assertEquals("level_up", event.getString(EventPayload.EventKeys.eventNameKey));
        assertEquals(3, event.getInt("level"));
        assertTrue(pending.isLastBatch);
    }

    @Test
    public void failedUploadBacksOffAndNetworkChangeRearmsIt() throws Exception {
        // Network access is enabled so that the uploader actually attempts a send.
        OneTrack.setAccessNetworkEnable(app, true);
        drain(1);
        EventCompressor.getInstance().insertEvent(1, new JSONObject().put("n", 1));
        // The worker handler is private and is read by reflection. Its queue is cleared first, so
        // message 1000 can only come from this dispatch.
        Field worker = EventUploader.class.getDeclaredField("workerHandler");
        worker.setAccessible(true);
        RetryHandler uploaderHandler = (RetryHandler) worker.get(EventUploader.getInstance());
        uploaderHandler.removeCallbacksAndMessages(null);

        EventUploader.getInstance().dispatch(1, true);
        // The upload runs off the test thread, so the test checks every 20 ms, for up to 5
        // seconds, for retry message 1000.
        long until = System.currentTimeMillis() + 5000;
        while (!uploaderHandler.hasMessages(1000) && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertTrue("retry armed after the failed upload", uploaderHandler.hasMessages(1000));
        // A failed send must keep its events in the store for the retry.
        assertNotNull("the events stay for the retry", EventCompressor.getInstance().queryPendingEvents(1));
        // Removed so the pending retry cannot fire into later tests.
        uploaderHandler.removeCallbacksAndMessages(null);

        // A fresh handler on the main looper isolates the receiver. After one broadcast and an
        // idle, messages 0, 1 and 2 must still be queued on it.
        RetryHandler handler = new RetryHandler(Looper.getMainLooper());
        new NetworkChangeReceiver(handler).onReceive(app, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handler.hasMessages(0));
        assertTrue(handler.hasMessages(1));
        assertTrue(handler.hasMessages(2));
        handler.removeCallbacksAndMessages(null);
    }

    @Test
    public void uploadStoreHandsOutBatchesAndDeletesSentOnes() throws Exception {
        drain(2);
        // With 51 events and batches of 50, the first query gives 50 events flagged not last. The
        // next gives the single event with i=50, flagged last, and after that the store returns
        // null.
        for (int i = 0; i < 51; i++) {
            EventCompressor.getInstance().insertEvent(2, new JSONObject().put("i", i));
        }
        PendingEvents first = EventCompressor.getInstance().queryPendingEvents(2);
        assertEquals(50, first.ids.size());
        assertFalse(first.isLastBatch);
        // deleteEvents returns how many rows it removed.
        assertEquals(50, EventCompressor.getInstance().deleteEvents(first.ids));
        PendingEvents last = EventCompressor.getInstance().queryPendingEvents(2);
        assertEquals(1, last.ids.size());
        assertEquals(50, last.events.getJSONObject(0).getInt("i"));
        assertTrue(last.isLastBatch);
        EventCompressor.getInstance().deleteEvents(last.ids);
        assertNull(EventCompressor.getInstance().queryPendingEvents(2));
        assertEquals("gzip round trip", "{\"a\":1}", EventCompressor.decompress(EventCompressor.compress("{\"a\":1}")));
    }

    @Test
    public void cloudConfigIsReadFromItsTable() throws Exception {
        ConfigManager manager = ConfigManager.getInstance();
        // The helper comes from the manager, so the row written here is in the database the
        // manager reads.
        SQLiteDatabase db = ConfigManager.getDbHelper(manager).getWritableDatabase();
        // One per-event entry whose h(31) key is click, with limit 7 and 20 under b(154).
        JSONObject config = new JSONObject().put(b(215), new JSONArray()
                .put(new JSONObject().put(h(31), "click").put("limit", 7).put(b(154), 20)));
        // Table and column names go through quote, and the four values are bound as parameters,
        // the config as JSON text.
        db.execSQL("INSERT INTO " + ConfigDbHelper.quote(ConfigDbHelper.TABLE) + " ("
                        + ConfigDbHelper.quote(ConfigDbHelper.COL_APP_ID) + ", " + ConfigDbHelper.quote(ConfigDbHelper.COL_TIMESTAMP) + ", "
                        + ConfigDbHelper.quote(ConfigDbHelper.COL_CONFIG) + ", " + ConfigDbHelper.quote(ConfigDbHelper.COL_VALUE) + ") VALUES (?,?,?,?)",
                new Object[]{"app1", 1L, config.toString(), "v1"});

        // getValue looks up by app id and gives an empty string for an unknown app. getInt walks
        // app, event and key and falls back to its default. getSampleCount gives 100 for an event
        // with no entry.
        assertEquals("v1", manager.getValue("app1"));
        assertEquals(7, manager.getInt("app1", "click", "limit", 0));
        assertEquals("missing key gives the default", 5, manager.getInt("app1", "click", "none", 5));
        assertEquals(20, manager.getSampleCount("app1", "click"));
        assertEquals("no event setting: the app's rate", 100, manager.getSampleCount("app1", "show"));
        assertEquals("", manager.getValue("unknown"));
    }

    @Test
    public void eventReceiverManagerRegistersTheActionReceiver() throws Exception {
        EventReceiverManager.init(app);
        // Registration may finish later, so the test checks every 20 ms, for up to 5 seconds,
        // whether any registered receiver is an ActionReceiver.
        long until = System.currentTimeMillis() + 5000;
        boolean found = false;
        while (!found && System.currentTimeMillis() < until) {
            for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                BroadcastReceiver r = w.getBroadcastReceiver();
                found |= r instanceof ActionReceiver;
            }
            Thread.sleep(20);
        }
        assertTrue(found);
    }

    @Test
    public void eventJsonKeepsEveryCommonFieldUnderItsOwnKey() throws Exception {
        EventPayload payload = new EventPayload.PayloadBuilder().setEventName("e").setSessionId("s").setEvent("src").build();
        assertEquals("e", payload.getEventName());
        assertEquals("s", payload.getSessionId());
        // The builder's setEvent value is read back as the source.
        assertEquals("src", payload.getSource());

        Configuration conf = new Configuration.Builder().setAppId("app1").setChannel("ch").setMode(OneTrack.Mode.SDK).build();
        UserInfo user = new UserInfo();
        user.getData().put("vip", 1);
        // Mode SDK is written as lower-case sdk. The network and connection keys must differ, or
        // one value would overwrite the other in the object. User data is nested as its own
        // object.
        JSONObject json = EventPayload.buildEventJson("open", conf, null, user, false, false);
        assertEquals("open", json.getString(EventPayload.EventKeys.eventNameKey));
        assertEquals("app1", json.getString(EventPayload.EventKeys.appIdKey));
        assertEquals("sdk", json.getString(EventPayload.EventKeys.modeTypeKey));
        assertNotEquals(EventPayload.EventKeys.networkKey, EventPayload.EventKeys.connectionKey);
        assertTrue(json.has(EventPayload.EventKeys.networkKey) && json.has(EventPayload.EventKeys.connectionKey));
        assertEquals(1, json.getJSONObject(EventPayload.EventKeys.userKey).getInt("vip"));
        // The carrier value must be a string, not null or another type.
        assertTrue(json.get(EventPayload.EventKeys.carrierKey) instanceof String);
    }

    @Test
    public void httpGetReachesTheServerAndSignaturesSortTheParams() throws Exception {
        // The server answers any path with {}; the test needs only the request line, which it
        // waits up to 5 seconds for.
        try (LoopbackServer server = new LoopbackServer("{}")) {
            HttpUtil.get(server.url("/config"));
            assertEquals("GET /config", server.next(5000));
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // sign orders the params by key before joining key and value. So b=2, a=1, put in that
        // order, signs as the MD5 of a1b2 followed by b(102).
        assertEquals(Md5Util.md5("a1b2" + b(102)), HttpUtil.sign(params));
    }

    @Test
    public void deviceIdAndFiles() throws Exception {
        // Robolectric has none of the system properties the id service needs, so getDeviceId gives
        // null.
        assertFalse("no id service properties here", DeviceIdentifier.isDeviceIdSupported());
        assertNull(new DeviceIdentifier().getDeviceId(app));

        File file = new File(app.getFilesDir(), "note.txt");
        assertTrue(FileUtils.writeString("hello", file));
        // readString returns the text followed by b(68).
        assertEquals("hello" + b(68), FileUtils.readString(file));
        // Writing under a directory that does not exist returns false, and no exception escapes.
        assertFalse(FileUtils.writeBytes(new byte[]{1}, new File(app.getFilesDir(), "missing/dir/x")));
        // Each byte becomes two hex digits: 0x0f gives b(63) then f, and 0xab gives ab.
        assertEquals(b(63) + "f" + "ab", IoUtils.bytesToHex(new byte[]{0x0f, (byte) 0xab}));
    }
}
