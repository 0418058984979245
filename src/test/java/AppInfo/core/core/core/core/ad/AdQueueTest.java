/*
 * Tests AdQueueStore, which keeps AdInfo entries ordered by priority as JSON in SharedPreferences,
 * together with their count and a last-time value. setUp sets the static store to null so no
 * instance carries over from an earlier test. storeList writes a list and count straight into the
 * preferences to set up stored state. ids turns stored JSON into "id:priority" pairs for easy
 * comparison.
 */
package AppInfo.core.core.core.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The queue reads and writes its list and count under hidden keys whose placeholders differ between
 * reading and writing, so these tests put the stored list under the key that the read uses.
 */
@RunWith(RobolectricTestRunner.class)
public class AdQueueTest {
    SharedPreferences prefs;
    final Gson gson = new Gson();

    @Before
    public void setUp() {
        AdQueueStore.store = null;
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 219), Context.MODE_PRIVATE);
    }

    static String ids(String json) {
        StringBuilder sb = new StringBuilder();
        for (AdInfo ad : new Gson().fromJson(json, AdInfo[].class)) {
            sb.append(ad.getId()).append(':').append(ad.getPriority()).append(' ');
        }
        return sb.toString().trim();
    }

    void storeList(AdInfo... ads) {
        prefs.edit().putString(Base64DecryptUtils.decrypt(new byte[]{}, 53), gson.toJson(Arrays.asList(ads)))
                .putInt(HexDecryptUtils.decrypt(new byte[]{}, 134), ads.length).commit();
    }

    @Test
    public void saveMergesWithTheStoredAdsSortedByPriority() {
        // The stored list starts as 1:5 and 3:2.
        storeList(new AdInfo(1, 5), new AdInfo(3, 2));

        // With true, the new 1:1 replaces the stored 1:5 by id and 4:9 is added. All three are
        // then sorted by ascending priority into 1:1 3:2 4:9, with a count of 3.
        AdQueueStore.save(Arrays.asList(new AdInfo(1, 1), new AdInfo(4, 9)), true);
        assertEquals("1:1 3:2 4:9", ids(prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 129), null)));
        assertEquals(3, prefs.getInt(HexDecryptUtils.decrypt(new byte[]{}, 44), 0));

        AdQueueStore.save(Arrays.asList(new AdInfo(1, 1)), false);
        // With false, ids are not merged: the stored 1:5 and 3:2 are read again and joined with
        // the new 1:1, then sorted by priority into 1:1 3:2 1:5.
        assertEquals("1:1 3:2 1:5", ids(prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 129), null)));
    }

    @Test
    public void firstAndRemoveWorkOnTheStoredList() {
        // With nothing stored, getFirst returns null.
        assertNull(AdQueueStore.getFirst());
        storeList(new AdInfo(7, 1), new AdInfo(8, 2));

        // The first entry is 7:1, the one with the lowest priority value.
        assertEquals(7, AdQueueStore.getFirst().getId());
        assertEquals(2, AdQueueStore.getCount());
        // remove matches by id, since priority 0 differs from the stored 1. It leaves only 8:2 and
        // a count of 1.
        AdQueueStore.remove(new AdInfo(7, 0));
        assertEquals("8:2", ids(prefs.getString(HexDecryptUtils.decrypt(new byte[]{}, 188), null)));
        assertEquals(1, prefs.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 148), 0));

        AdQueueStore.setLastTime(1234L);
        assertEquals(1234L, prefs.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 100), 0L));
        // clearAll also resets the count to 0.
        AdQueueStore.clearAll();
        assertEquals(0, AdQueueStore.getCount());
    }
}
