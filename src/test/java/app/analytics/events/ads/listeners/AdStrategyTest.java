/*
 * Tests AdStrategyParser, which turns a JSON strategy list into StrategyAd objects with one
 * PlacementRule per click entry. It sorts each entry's key into an end map or a start map by the
 * value of one of that entry's fields. It also checks that a list parsed from source 2 is kept
 * when source 1 parses another later, and that an empty list from source 1 sets the bridge status.
 */
package app.analytics.events.ads.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analytics.events.ads.models.StrategyAd;

@RunWith(RobolectricTestRunner.class)
public class AdStrategyTest {
    private static String b64(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    private static String hex(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    /**
     * Builds one ad with id 7, a second number 3 and the given name, plus two click entries for
     * unit1 and unit2. Their keys, k1 and k2, land in different maps because one entry holds
     * hex(95) and the other "start" in the same field.
     */
    private static JSONArray strategy(String name) throws Exception {
        JSONArray clicks = new JSONArray()
                .put(new JSONObject().put(hex(182), "unit1").put(b64(66), 1).put(hex(56), "k1").put(hex(35), hex(95)))
                .put(new JSONObject().put(hex(182), "unit2").put(b64(66), 2).put(hex(56), "k2").put(hex(35), "start"));
        return new JSONArray().put(new JSONObject().put(hex(160), 7).put(hex(135), 3).put(b64(114), name).put(b64(90), clicks));
    }

    // the field names are hidden strings: the test names them with the same calls
    @Test
    public void strategyBecomesAdsWithTheirRulesAndAServerListLocksItIn() throws Exception {
        AdStrategyParser parser = new AdStrategyParser();
        parser.parse(strategy("local"), 2);
        StrategyAd ad = parser.ads.get(0);
        assertEquals(7, ad.adId);
        assertEquals("local", ad.adName);
        assertEquals(2, ad.placementRules.size());
        StrategyAd.PlacementRule first = ad.placementRules.get(0);
        assertEquals("unit1", first.adUnitId);
        // unit1 ends up with one entry in its show list, and its key k1 sits in the end map.
        assertEquals(1, first.allShowsList.size());
        assertTrue(first.endMap.containsKey("k1"));
        assertTrue(ad.placementRules.get(1).startMap.containsKey("k2"));
        // The name stays "local": a list from source 1 does not replace one already parsed from
        // source 2.
        parser.parse(strategy("later"), 1);
        assertEquals("local", parser.ads.get(0).adName);
    }

    @Test
    public void emptyListFromTheFirstSourceReportsTheStatus() {
        // An empty list from source 1 sets the bridge's status flag to true.
        new AdStrategyParser().parse(new JSONArray(), 1);
        assertTrue(AdSdkBridge.getInstance().status);
    }
}
