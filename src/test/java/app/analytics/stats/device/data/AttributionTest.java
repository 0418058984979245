/*
 * Tests AttributionStore. parseConfig saves one value to PrefsStore and appends each entry to a
 * dated list that is also stored as JSON text. sendEvent logs an event under the BehaviorTracker
 * tag carrying the given number, the saved value and the entries.
 */
package app.analytics.stats.device.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import GarreZa.SdkMain.core.support.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private static String b64(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    private static String hex(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    // the property names are hidden strings: the test names them with the same calls
    @Test
    public void propertiesPersistAndGoWithTheEvent() throws Exception {
        HashMap<String, Object> values = new HashMap<>();
        values.put(hex(39), "");
        values.put(b64(55), "store");
        values.put(hex(108), "");
        values.put(hex(254), "entry1");
        // Parsing twice with different entries gives two dated entries, so entries pile up across
        // calls instead of replacing each other.
        AttributionStore.parseConfig(values);
        values.put(hex(254), "entry2");
        AttributionStore.parseConfig(values);
        assertEquals("store", PrefsStore.getString(b64(173), ""));
        assertEquals(2, AttributionStore.datedEntries.length());
        // After the second parse, the stored string equals the in-memory list's toString, so the
        // whole list is persisted.
        assertEquals(AttributionStore.datedEntries.toString(), PrefsStore.getString(hex(60), ""));

        // Clearing the log makes index 0 the event sent next.
        ShadowLog.clear();
        AttributionStore.getInstance().sendEvent(7);
        String event = ShadowLog.getLogsForTag("BehaviorTracker").get(0).msg;
        assertTrue(event, event.startsWith(hex(43)));
        // The event text holds 7 and the stored value as key=value pairs, plus the latest entry.
        assertTrue(event, event.contains(b64(254) + "=7"));
        assertTrue(event, event.contains(b64(115) + "=store"));
        assertTrue(event, event.contains("entry2"));
    }
}
