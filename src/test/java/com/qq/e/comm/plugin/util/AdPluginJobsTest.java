/*
 * Robolectric tests of the ad plugin helpers that sit between server responses and the SDK. They
 * cover parsing a response into a per-placement ad array with error codes, dropping ads by the
 * installed state of their target app and recording each drop, computing expiry, validation,
 * building report payloads, sending bid and tracking requests to a local LoopbackServer, and
 * saving SDK crashes. setUp initialises the AdSdkContext singleton with the test app and clears
 * its config, StatReporter.events and AdFilterRecorder.flushed, all of which are static and would
 * otherwise carry over between tests. JSON and config keys come from h and b, and are only
 * compared with themselves.
 */
package com.qq.e.comm.plugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdFilterRecorder;
import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.adinfo.ExtraAdInfo;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.core.config.AdConfigManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdSpec;
import com.qq.e.comm.plugin.stat.StatCallback;
import com.qq.e.comm.plugin.stat.StatReporter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPluginJobsTest {
    private Context app;
    private AdConfigManager config;

    /**
     * h and b pass an empty byte array and an index to the two decrypt utilities;
     * AdPluginUtilitiesTest imports both statically, so both test classes build keys the same way.
     */
    static String h(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    static String b(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSdkContext.getInstance().init(app);
        config = AdSdkContext.getInstance().getConfig();
        config.clear();
        StatReporter.events.clear();
        AdFilterRecorder.flushed.clear();
    }

    /**
     * Puts the same trace string under three keys, so an ad can later be identified by reading
     * back h(239).
     */
    private static JSONObject ad(String trace) throws Exception {
        return new JSONObject().put(h(239), trace).put(b(197), trace).put(h(28), trace);
    }

    /**
     * A target-app object holding only a package name: the test app's own package counts as
     * installed, and com.example.absent does not.
     */
    private static JSONObject targetApp(String pkg) throws Exception {
        return new JSONObject().put(TargetAppUtil.PACKAGE_KEY, pkg);
    }

    @Test
    public void adResponseIsParsedAndFilteredByInstalledState() throws Exception {
        // Four ads: wantsInstall carries b(189)=25 and b(191)=2; plain has nothing extra;
        // alreadyInstalled targets this app with b(191)=1; notInstalled targets an absent package
        // with b(191)=1.
        JSONArray ads = new JSONArray()
                .put(ad("wantsInstall").put(b(189), 25).put(b(191), 2))
                .put(ad("plain"))
                .put(ad("alreadyInstalled").put(TargetAppUtil.TARGET_APP_KEY, targetApp(app.getPackageName())).put(b(191), 1))
                .put(ad("notInstalled").put(TargetAppUtil.TARGET_APP_KEY, targetApp("com.example.absent")).put(b(191), 1));
        // A zero b(209) at the top means success, since 7 fails in the next test. b(161) maps the
        // placement id to an object whose h(206) code is 0 and whose h(6) holds the ads.
        JSONObject response = new JSONObject().put(b(209), 0)
                .put(b(161), new JSONObject().put("pos1", new JSONObject().put(h(206), 0).put(h(6), ads)));

        // On success the first code is 2000, and the array comes back with all four ads, none
        // dropped yet.
        Pair<JSONArray, Pair<Integer, Integer>> parsed = AdPluginUtils.parseAdArray(response, "pos1", new StatCallback(), false);
        assertEquals(Integer.valueOf(2000), parsed.second.first);
        assertEquals(4, parsed.first.length());

        AdRequestInfo request = new AdRequestInfo("pos1", AdPosType.NATIVEUNIFIEDAD);
        // Filled in by filterAds: one flag per input index, set true where that ad was dropped.
        boolean[] filtered = new boolean[4];
        List<JSONObject> kept = AdPluginUtils.filterAds(parsed.first, request, "pos1", filtered);

        assertEquals(2, kept.size());
        assertEquals("plain", kept.get(0).optString(h(239)));
        assertEquals("notInstalled", kept.get(1).optString(h(239)));
        // wantsInstall and alreadyInstalled are dropped; the kept ads keep their input order.
        assertArrayEquals(new boolean[]{true, false, true, false}, filtered);
        assertEquals(2, AdFilterRecorder.flushed.size());
        // Each drop is flushed as a (trace, number) pair, numbered 1 for wantsInstall and 2 for
        // the installed target.
        assertEquals(Pair.create("wantsInstall", 1), AdFilterRecorder.flushed.get(0));
        assertEquals(Pair.create("alreadyInstalled", 2), AdFilterRecorder.flushed.get(1));
        // Event 100202 is raised once per dropped ad, so the count is 2.
        int perAd = 0;
        for (StatReporter.Event e : StatReporter.events) {
            if (e.id == 100202) {
                perAd++;
            }
        }
        assertEquals(2, perAd);
    }

    @Test
    public void adResponseErrorsGiveTheirCodeAndPlace() throws Exception {
        // A non-zero top code gives a null array; each call builds a new pair, which is why it is
        // called twice.
        JSONObject failed = new JSONObject().put(b(209), 7);
        assertNull(AdPluginUtils.parseAdArray(failed, "pos1", null, false).first);
        assertEquals(Integer.valueOf(2001), AdPluginUtils.parseAdArray(failed, "pos1", null, false).second.second);

        JSONObject noPos = new JSONObject().put(b(209), 0).put(b(161), new JSONObject());
        // Error pairs are (code, place): a missing placement gives (5004, 2003), a non-zero
        // placement code is passed through with 2004, and an empty ad list gives (5004, 2005).
        assertEquals(Pair.create(5004, 2003), AdPluginUtils.parseAdArray(noPos, "pos1", null, false).second);

        JSONObject posError = new JSONObject().put(b(209), 0)
                .put(b(161), new JSONObject().put("pos1", new JSONObject().put(h(206), 102006)));
        assertEquals(Pair.create(102006, 2004), AdPluginUtils.parseAdArray(posError, "pos1", null, false).second);

        JSONObject empty = new JSONObject().put(b(209), 0)
                .put(b(161), new JSONObject().put("pos1", new JSONObject().put(h(6), new JSONArray())));
        assertEquals(Pair.create(5004, 2005), AdPluginUtils.parseAdArray(empty, "pos1", null, false).second);
    }

    @Test
    public void whenEveryAdIsFilteredTheLossIsReportedAtOnce() throws Exception {
        JSONArray ads = new JSONArray()
                .put(ad("installed").put(TargetAppUtil.TARGET_APP_KEY, targetApp(app.getPackageName())).put(b(191), 1));
        // With every ad dropped, the last event is 100222, sent at once (now is true) and carrying
        // the splash position code.
        List<JSONObject> kept = AdPluginUtils.filterAds(ads, new AdRequestInfo("pos2", AdPosType.SPLASH), "pos2");
        assertTrue(kept.isEmpty());
        StatReporter.Event last = StatReporter.events.get(StatReporter.events.size() - 1);
        assertEquals(100222, last.id);
        assertTrue(last.now);
        assertEquals(AdPosType.SPLASH.getCode(), last.code);
    }

    @Test
    public void everyAdFilteredForARequestWithoutAdTypeStillReturnsTheEmptyList() throws Exception {
        JSONArray ads = new JSONArray()
                .put(ad("installed").put(TargetAppUtil.TARGET_APP_KEY, targetApp(app.getPackageName())).put(b(191), 1));
        // A request with a null ad type still gets an empty list and the drop is still recorded.
        List<JSONObject> kept = AdPluginUtils.filterAds(ads, new AdRequestInfo("pos2", null), "pos2");
        assertTrue(kept.isEmpty());
        assertEquals(Pair.create("installed", 2), AdFilterRecorder.flushed.get(0));
    }

    @Test
    public void adExpiryComesFromTheAdThenThePlacementSettingThenTheFallback() {
        com.qq.e.comm.plugin.data.AdData data = new com.qq.e.comm.plugin.data.AdData();
        data.adType = AdPosType.SPLASH;
        data.posId = "pos1";
        // receiveTime is on the wall clock, but the result is compared against elapsedRealtime 60
        // s back, so the method must move the receive time onto that clock; each assert allows
        // 1000 ms of slack.
        data.receiveTime = System.currentTimeMillis() - 60_000L;
        data.expireMinutes = 10;
        long base = SystemClock.elapsedRealtime() - 60_000L;
        assertEquals(base + 10 * 60_000L, AdPluginUtils.getTimeoutMillis(data), 1000);

        data.expireMinutes = 0;
        // With the ad's own minutes at 0 and no config, the fallback is 1560 minutes, or 26 hours.
        assertEquals(base + 1560 * 60_000L, AdPluginUtils.getTimeoutMillis(data), 1000);

        config.put(h(196), "pos1", 30);
        assertEquals(base + 30 * 60_000L, AdPluginUtils.getTimeoutMillis(data), 1000);

        // A config value of 10001 is not taken as minutes but as a key: "10001" holds 45, and 45
        // is used.
        config.put(h(196), "pos1", 10001);
        config.put("10001", 45);
        assertEquals(base + 45 * 60_000L, AdPluginUtils.getTimeoutMillis(data), 1000);
    }

    @Test
    public void adValidatorRunsEveryCheck() {
        AdData data = new AdData();
        data.placementId = "pos1";
        // Checks in order: no spec fails, a normal package passes, the h(79) package is excluded,
        // and an empty package fails.
        assertFalse("no spec", AdValidator.passesAllChecks(data));

        data.spec = new AdSpec();
        data.spec.pkgName = "com.example.game";
        assertTrue(AdValidator.passesAllChecks(data));

        data.spec.pkgName = h(79);
        assertFalse("excluded package", AdValidator.passesAllChecks(data));

        data.spec.pkgName = "";
        assertFalse("never exposed", AdValidator.passesAllChecks(data));

        data.spec.pkgName = "com.example.game";
        // With b(121) switched on for pos1, the device OS level must lie in [minValue, maxValue]:
        // a minimum of level + 1 fails, while a maximum equal to the level passes, so both ends
        // are inclusive.
        config.put(b(121), "pos1", 1);
        data.spec.minValue = AdSdkContext.getInstance().getDeviceInfo().getOsLevel() + 1;
        assertFalse("OS level below the range", AdValidator.passesAllChecks(data));
        data.spec.minValue = 0;
        data.spec.maxValue = AdSdkContext.getInstance().getDeviceInfo().getOsLevel();
        assertTrue(AdValidator.passesAllChecks(data));

        ExtraAdInfo extra = new ExtraAdInfo();
        extra.placementId = "pos1";
        // extra shares data's spec object, so setting enabled here changes data.spec too.
        extra.spec = data.spec;
        extra.spec.enabled = true;
        extra.adId = "ad1";
        extra.adType = 30;
        extra.downloaded = true;
        // With b(3) on for pos1 the extra ad passes, until a deep link is set.
        config.put(b(3), "pos1", 1);
        assertTrue(AdValidator.passesAllChecks(extra));
        extra.deepLink = "app://open";
        assertFalse("a deep link is not allowed", AdValidator.passesAllChecks(extra));
    }

    @Test
    public void payloadIsUrlSafeBase64OfTheEncryptedJson() throws Exception {
        String payload = PayloadUtil.buildReport("pos1");
        assertFalse(payload.isEmpty());
        // No '+', '/' or newline may appear, so the base64 is the URL-safe, single-line form.
        assertFalse(payload.contains("+") || payload.contains("/") || payload.contains("\n"));
        JSONObject json = new JSONObject(PayloadUtil.decodeAndDecrypt(payload));
        assertEquals(AdFlags.buildFlagsWithUser("pos1"), json.getInt(b(154)));
        // The decrypted JSON holds the flags built for pos1 and, under b(5), the value 2 for the
        // splash position.
        assertEquals(2, json.getJSONObject(b(5)).getInt(String.valueOf(AdPosType.SPLASH.value)));
    }

    @Test(expected = CryptoUtil.CryptoException.class)
    public void payloadThatIsNotOursFailsToDecrypt() throws Exception {
        // Input that decodes as base64 but was not produced by the encryptor throws
        // CryptoException instead of returning text.
        PayloadUtil.decodeAndDecrypt("bm90LWVuY3J5cHRlZA");
    }

    @Test
    public void bidResultIsSentOncePerBidWithTheEncryptedPrice() throws Exception {
        // The server answers "ok"; next(ms) returns the method and path of the next request, or
        // null if none arrives in time, and try-with-resources closes it.
        try (LoopbackServer server = new LoopbackServer("ok")) {
            config.put(h(6), 1);
            AdData data = new AdData();
            // The h(17) token in the query is replaced by the encrypted price: the value received,
            // URL-decoded and then decrypted, reads "250".
            data.bidStatusUrl = server.url("/win?price=" + h(17));
            IBidding bidding = new IBidding() {
            };

            BidReporter.reportBidStatus(250, data, "bid1", new StatCallback(), bidding);
            // The same bid id is reported twice, but only one request may reach the server.
            BidReporter.reportBidStatus(250, data, "bid1", new StatCallback(), bidding);

            String request = server.next(5000);
            assertNotNull(request);
            assertTrue(request.startsWith("GET /win?price="));
            String price = URLDecoder.decode(request.substring("GET /win?price=".length()), "UTF-8");
            assertEquals("250", PayloadUtil.decodeAndDecrypt(price));
            assertNull("a second report of the same bid is not sent", server.next(500));

            // In the result URL the h(33) token becomes the ad id "ad7", and h(225) is filled in
            // after "p=".
            data.bidResultUrl = server.url("/result?id=" + h(33) + "&p=" + h(225));
            BidReporter.reportBidResult(5, 1, "ad7", "bid2", data, new StatCallback(), bidding);
            String result = server.next(5000);
            assertNotNull(result);
            assertTrue(result, result.startsWith("GET /result?id=ad7&p="));
        }
    }

    @Test
    public void trackingPingIsSentUnlessSwitchedOff() throws Exception {
        try (LoopbackServer server = new LoopbackServer("ok")) {
            TrackingUtils.reportIfEnabled(server.url("/track?a=1"));
            assertEquals("GET /track?a=1", server.next(5000));

            // Setting h(88) to 0 stops the tracking ping, so the server gets nothing within 500
            // ms.
            config.put(h(88), 0);
            TrackingUtils.reportIfEnabled(server.url("/track?a=2"));
            assertNull(server.next(500));
        }
    }

    @Test
    public void crashOfTheSdkIsSavedAndReportedOnTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        // A recording handler stands in as the app's own; once CrashHandler.init wraps it, crashes
        // must still reach it, as passedOn shows. The finally block restores the JVM's handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        try {
            CrashHandler.init();
            // A message containing h(118) marks the crash as the SDK's, so it is written to a file
            // two directories under the cache dir.
            RuntimeException crash = new IllegalStateException("in " + h(118));
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, passedOn[0]);
            File saved = CrashHandler.getCrashFile();
            assertTrue(saved.exists());
            assertTrue(saved.getParentFile().getParentFile().equals(app.getCacheDir()));

            // Reporting deletes the file and raises event 9120017, whose h(94) parameter holds the
            // exception text.
            CrashHandler.reportLastCrash();
            assertFalse(saved.exists());
            StatReporter.Event last = StatReporter.events.get(StatReporter.events.size() - 1);
            assertEquals(9120017, last.id);
            assertTrue(last.params.getString(h(94)).contains("IllegalStateException"));

            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("app's own"));
            assertFalse("a crash outside the SDK is not kept", saved.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
