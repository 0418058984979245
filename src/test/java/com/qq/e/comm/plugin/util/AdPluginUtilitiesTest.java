/*
 * Robolectric tests of small plugin helpers. They cover a per-minute token bucket; config-driven
 * lookups for installed packages, launch intents, network labels, image settings and ad config
 * parsing; redirect following; battery and full-screen state; image scaling and GIF detection;
 * preference recording; and size and hex formatting. Keys come from the h and b helpers of
 * AdPluginJobsTest. setUp initialises AdSdkContext and clears its config, so values put by one
 * test do not leak into the next.
 */
package com.qq.e.comm.plugin.util;

import static com.qq.e.comm.plugin.util.AdPluginJobsTest.b;
import static com.qq.e.comm.plugin.util.AdPluginJobsTest.h;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.core.config.AdConfigManager;
import com.qq.e.comm.plugin.model.AdConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdPluginUtilitiesTest {
    private Context app;
    private AdConfigManager config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSdkContext.getInstance().init(app);
        config = AdSdkContext.getInstance().getConfig();
        config.clear();
    }

    @Test
    public void tokenBucketGrantsItsCapacityThenThrottles() {
        // With capacity 2 and no time passing, the first two calls are granted and the third is
        // refused.
        TokenBucket bucket = new TokenBucket(2);
        assertTrue(bucket.tryAcquire());
        assertTrue(bucket.tryAcquire());
        assertFalse(bucket.tryAcquire());
    }

    @Test
    public void tokenBucketKeepsGrantingASteadyCallerItsRate() {
        TokenBucket bucket = new TokenBucket(3);
        // Drains the bucket first, so every later grant must come from refill.
        while (bucket.tryAcquire()) {
        }
        int granted = 0;
        // one call every 10 s for two minutes, at 3 tokens a minute
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            if (bucket.tryAcquire()) {
                granted++;
            }
        }
        // idleFor moves Robolectric's clock. Twelve calls 10 s apart span 120 s, and at 3 tokens a
        // minute that earns 6 grants, so refill follows elapsed time without rounding it away.
        assertEquals(6, granted);
    }

    @Test
    public void installedPackagesAreListedByTheirConfigIds() {
        // Entries are joined by b(230), and each holds an id, b(166) and a package. Id 1 is
        // installed, 2 is absent, and x names this app too but is not listed.
        config.put(h(60), "1" + b(166) + app.getPackageName() + b(230) + "2" + b(166) + "com.example.absent"
                + b(230) + "x" + b(166) + app.getPackageName());
        // the ids are joined by a one-character separator (here its placeholder): only id 1 is installed
        assertEquals((b(34) + "1").substring(1), InstalledPkgHelper.getInstalledPackages());
    }

    @Test
    public void appLaunchIntentIsTheFirstResolvableOneForThisManufacturer() throws Exception {
        // Clears the cached launch config, so the entry put below is read fresh.
        AppLaunchUtil.launchConfig = null;
        // The b(42) entry lists manufacturers joined by h(239), including this device's. h(252)
        // lists candidate packages joined by b(233). In b(203), %s takes the query. b(61) is the
        // flag the entry answers to.
        JSONArray launch = new JSONArray().put(new JSONObject()
                .put(b(42), "other" + h(239) + Build.MANUFACTURER)
                .put(h(252), "com.example.missing" + b(233) + "com.example.target")
                .put(b(203), "app://open?q=%s")
                .put(b(61), 4));
        config.put(b(134), launch.toString());
        Intent expected = new Intent(b(33), Uri.parse("app://open?q=hello")).setPackage("com.example.target");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.target";
        info.activityInfo.name = "Main";
        // Only the target package can resolve, so the missing package that comes first is skipped.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(expected, info);

        Intent intent = AppLaunchUtil.getAppLaunchIntent(app, "hello", 4);
        assertNotNull(intent);
        assertEquals("com.example.target", intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The entry carries flag 4, so asking for flag 8 finds no entry and gives null.
        assertNull("flag not in the config", AppLaunchUtil.getAppLaunchIntent(app, "hello", 8));
    }

    @Test
    public void networkTypeLabelIsLookedUpDirectlyOrThroughItsIndirection() {
        config.put("net", 3);
        assertEquals(b(117), NetworkTypeUtils.getLabel("net"));
        // 10005 is used as a key, not a type: "10005" holds 4, which gives h(182) and makes
        // isTypeFour true.
        config.put("net", 10005);
        config.put("10005", 4);
        assertEquals(h(182), NetworkTypeUtils.getLabel("net"));
        assertTrue(NetworkTypeUtils.isTypeFour("net"));
    }

    @Test
    public void redirectFollowerReturnsTheConnectionThatAnswered() throws Exception {
        try (LoopbackServer server = new LoopbackServer("ok")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url("/a")).openConnection();
            // The server answers 200 with no redirect, so the same connection object comes back.
            assertSame(connection, NetworkUtil.followRedirects(connection));
            assertEquals(200, connection.getResponseCode());
        }
        // 302 counts as a redirect; 304 does not.
        assertTrue(NetworkUtil.isRedirectCode(302));
        assertFalse(NetworkUtil.isRedirectCode(304));
    }

    @Test
    public void batteryIntentTellsChargingAndPlugged() {
        // A FULL status counts as charging, and AC counts as plugged in; with no plug extra,
        // plugged reads false.
        Intent battery = new Intent().putExtra(b(48), BatteryManager.BATTERY_STATUS_FULL).putExtra(h(223), BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(DeviceInfoUtil.isCharging(battery));
        assertTrue(DeviceInfoUtil.isPluggedIn(battery));
        Intent unplugged = new Intent().putExtra(b(48), BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertFalse(DeviceInfoUtil.isCharging(unplugged));
        assertFalse(DeviceInfoUtil.isPluggedIn(unplugged));
    }

    @Test
    public void fullScreenIsEnteredAndItsFlagsRestored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int before = FullScreenUtil.getUiFlags(activity);
        // Bits 0x30 of the UI flags read 0x10 before, 0x20 in full screen, and the window flag is
        // cleared again once the saved flags are set back.
        assertEquals(0x10, before & 0x30);
        FullScreenUtil.enterFullScreen(activity);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0x20, FullScreenUtil.getUiFlags(activity) & 0x30);
        FullScreenUtil.setUiFlags(activity, before);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void imagesAreScaledEncodedAndRecognised() throws Exception {
        Bitmap source = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        Bitmap scaled = ImageUtils.scaleBitmap(source, 4, 2);
        assertEquals(4, scaled.getWidth());
        assertEquals(2, scaled.getHeight());
        // Asking for the bitmap's own size returns the same instance instead of a copy.
        assertSame(source, ImageUtils.scaleBitmap(source, 8, 4));
        assertTrue(ImageUtils.bitmapToBytes(scaled, false).length > 0);

        File gif = new File(app.getCacheDir(), "a.gif");
        Files.write(gif.toPath(), "GIF89a-rest".getBytes("US-ASCII"));
        // Detection reads the file header: a file starting "GIF89a" is a GIF, and one with a PNG
        // signature is not.
        assertTrue(ImageUtils.isGif(gif));
        File png = new File(app.getCacheDir(), "a.png");
        Files.write(png.toPath(), "\u0089PNG\r\n".getBytes("ISO-8859-1"));
        assertFalse(ImageUtils.isGif(png));
    }

    @Test
    public void adImageUrlComesFromTheConfigOfItsKind() {
        // Without config, reward video with true gives b(141) and splash with false gives h(40).
        // Once h(52) + h(254) + b(95) is set, its URL is returned for the full-screen
        // interstitial.
        assertEquals(b(141), ImageLoadUtil.resolveAdConfig(AdPosType.REWARDVIDEOAD, true));
        assertEquals(h(40), ImageLoadUtil.resolveAdConfig(AdPosType.SPLASH, false));
        config.put(h(52) + h(254) + b(95), "http://127.0.0.1/logo.png");
        assertEquals("http://127.0.0.1/logo.png", ImageLoadUtil.resolveAdConfig(AdPosType.INTERSTITIAL3_FULL, true));
    }

    @Test
    public void adConfigNeedsIdAndCodeAndTakesTheListModeWithItsList() throws Exception {
        // Id under b(1) and code under h(88) are both required, or the result is null. A b(195)
        // list fills values, here 2, and sets mode h(210); without it the mode is h(112).
        AdConfig parsed = AdConfigUtil.parseAdConfig(new JSONObject().put(b(1), "id1").put(h(88), "c1")
                .put(b(195), new JSONArray().put("v1").put("v2")));
        assertEquals("id1", parsed.id);
        assertEquals(2, parsed.values.length);
        assertEquals(h(210), parsed.mode);
        assertEquals(h(112), AdConfigUtil.parseAdConfig(new JSONObject().put(b(1), "id1").put(h(88), "c1")).mode);
        assertNull(AdConfigUtil.parseAdConfig(new JSONObject().put(b(1), "id1")));
    }

    @Test
    public void prefsKeepTheReportedPackagesAndTheSampledDeviceId() throws Exception {
        // With b(248) set to 1, reportPackageInfo stores the b(35) value under the h(98)
        // preference.
        config.put(b(248), 1);
        AdPluginUtils.reportPackageInfo(new JSONObject().put(h(96), "x").put(b(35), "pkgs"), app);
        assertEquals("pkgs", PrefsUtil.getStringPref(h(98), null));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid-1");
        // With h(65) at 100 the sampled recording takes place, saving the ANDROID_ID in the b(79)
        // preferences under h(75).
        config.put(h(65), 100);
        PreferenceRecorder.getInstance().recordWithSampling("app1");
        assertEquals("aid-1", app.getSharedPreferences(b(79), 0).getString(h(75), null));
    }

    @Test
    public void sizesAndHexUseTheirOwnFormats() {
        // 3 MiB formats as b(12) and 2048 bytes as b(170).
        assertEquals(b(12), SizeFormatter.formatSize(3L * 1024 * 1024));
        assertEquals(b(170), SizeFormatter.formatSize(2048));
        // Each byte becomes two digits, high nibble first: 0xab gives digits 10 and 11, and 0x0f
        // gives digits 0 and 15.
        assertEquals(Md5Util.HEX_DIGITS[10] + Md5Util.HEX_DIGITS[11] + Md5Util.HEX_DIGITS[0] + Md5Util.HEX_DIGITS[15],
                Md5Util.bytesToHex(new byte[]{(byte) 0xab, 0x0f}));
    }
}
