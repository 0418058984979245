/*
 * Checks two key-value stores whose values survive re-initialisation. PreferenceUtils keeps values
 * under a group and a key and can also hold a map of maps. PrefsStore is backed by MMKV and copies
 * legacy SharedPreferences values into it once. Static state, namely the prefs field or the
 * private isCached flag, is reset before init so the test controls when each store starts up.
 */
package GarreZa.SdkMain.core.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import GarreZa.SdkMain.common.NativeAdView.support.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @Test
    public void contextProviderKeepsValuesAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static prefs field makes init set the store up again; it is done twice so
        // that values are read back through a new instance.
        PreferenceUtils.prefs = null;
        PreferenceUtils.init(app);
        PreferenceUtils.saveInt("ad", "count", 3);
        PreferenceUtils.saveString("ad", "id", "x1");
        Map<String, Map<String, String>> map = new HashMap<>();
        map.put("banner", Map.of("slot", "7"));
        // A nested map is stored under one key and must come back with its inner values intact.
        PreferenceUtils.putMap("slots", map);

        // Dropping the instance and calling init again shows the values were persisted, not just
        // kept in memory.
        PreferenceUtils.prefs = null;
        PreferenceUtils.init(app);
        assertEquals(3, PreferenceUtils.getInt("ad", "count", 0));
        assertEquals("x1", PreferenceUtils.getString("ad", "id", ""));
        assertTrue(PreferenceUtils.contains("ad", "id"));
        assertFalse(PreferenceUtils.contains("ad", "none"));
        assertEquals("7", PreferenceUtils.getMap("slots").get("banner").get("slot"));
        // A map that was never stored reads as null, not as an empty map.
        assertNull(PreferenceUtils.getMap("missing"));
    }

    @Test
    public void prefsStoreMigratesLegacyValuesOnceAndKeepsValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // isCached is private and static, so it is reset through reflection; setBoolean with a
        // null target is how a static field is written.
        Field cached = PrefsStore.class.getDeclaredField("isCached");
        cached.setAccessible(true);
        cached.setBoolean(null, false);
        MMKV.initialize(app);
        // Seeds the default MMKV store and a legacy SharedPreferences file, both named through the
        // decrypt helper, before PrefsStore.init runs.
        MMKV.defaultMMKV().putInt(Base64DecryptUtils.decrypt(new byte[0], 223), 1);
        app.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 74), Context.MODE_PRIVATE)
                .edit().putInt("level", 7).commit();

        // init is expected to copy the legacy level 7 into its own store.
        PrefsStore.init(app);
        assertEquals(7, PrefsStore.getInt("level", 0));
        assertTrue(PrefsStore.getBoolean(Base64DecryptUtils.decrypt(new byte[0], 61), false));

        // Changing the legacy value to 9 and calling init again must leave 7 in place, so the copy
        // happens only once.
        app.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 74), Context.MODE_PRIVATE)
                .edit().putInt("level", 9).commit();
        PrefsStore.init(app);
        assertEquals(7, PrefsStore.getInt("level", 0));

        PrefsStore.putString("name", "mig");
        PrefsStore.putLong("time", 5L);
        // A value written with putString is read straight from getMMKV(), so PrefsStore writes
        // through to the MMKV instance it exposes.
        assertEquals("mig", PrefsStore.getMMKV().getString("name", ""));
        assertEquals(5L, PrefsStore.getLong("time", 0L));
        PrefsStore.remove("name");
        assertFalse(PrefsStore.contains("name"));
    }
}
