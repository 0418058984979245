/*
 * Tests that TrackingFacade counts one kind of ad event in PrefsStore, once per record and once
 * per placement, and notifies a listener registered for a pending key. Event and field names are
 * built with the decrypt helpers, so the test uses them without spelling them out.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import GarreZa.SdkMain.core.support.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {
    /**
     * Looks up a string by index with an empty byte array. b64 and hex differ only in which helper
     * they call.
     */
    private static String b64(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    private static String hex(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    /**
     * Builds event data with a record id, a placement id and the given case type, the three fields
     * the counters read.
     */
    private static HashMap<String, String> adEvent(String caseType) {
        HashMap<String, String> data = new HashMap<>();
        data.put(b64(17), "record1");
        data.put(b64(177), "placement1");
        data.put(b64(163), caseType);
        return data;
    }

    @Test
    public void adEventCountsItsRecordAndPlacementAndTellsThePendingListener() {
        List<String> told = new ArrayList<>();
        // The event name is marked pending before the listener registers, so the single trackEvent
        // call reaches the listener with that name.
        TrackingFacade.getInstance().setPendingKeys(new ArrayList<>(Collections.singletonList(hex(26))));
        TrackingFacade.getInstance().registerListener((key, extras) -> told.add(key));
        TrackingFacade.getInstance().trackEvent(hex(26), adEvent("show"));
        // Each counter key is a prefix plus the id, and one event takes each count from 0 to 1.
        assertEquals(1, PrefsStore.getInt(hex(229) + "record1", 0));
        assertEquals(1, PrefsStore.getInt(b64(21) + "placement1", 0));
        assertEquals(Collections.singletonList(hex(26)), told);
    }

    @Test
    public void otherEventsAndTheExcludedCaseAreNotCounted() {
        // A different event name leaves the record counter at its default of 0. The case type from
        // b64(136) is left out of the placement count.
        TrackingFacade.getInstance().trackEvent("other", adEvent("show"));
        assertEquals(0, PrefsStore.getInt(hex(229) + "record1", 0));
        TrackingFacade.getInstance().trackEvent(hex(26), adEvent(b64(136)));
        assertEquals(0, PrefsStore.getInt(b64(21) + "placement1", 0));
    }
}
