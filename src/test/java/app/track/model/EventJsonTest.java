/*
 * Builds an EventRecord with EventBuilder and checks that EventJsonBuilder.buildEventJson writes
 * each field as a string under a hidden-string key, fills in a type that the test never set, and
 * copies the fixed map's entries unchanged.
 */
package app.track.model;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EventJsonTest {

    @Test
    public void builtEventBecomesItsJson() throws Exception {
        // The long timestamp and the int ext value must come back as the strings "1700000000" and
        // "3".
        EventRecord event = new EventBuilder().setTimestamp(1700000000L).setTag("splash").setLabel("shown").setExtValue(3).build();
        HashMap<String, String> fixed = new HashMap<>();
        fixed.put("app", "game");
        JSONObject json = EventJsonBuilder.buildEventJson(event, fixed);
        assertEquals("1700000000", json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 157)));
        assertEquals("splash", json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 214)));
        assertEquals("shown", json.getString(HexDecryptUtils.decrypt(new byte[]{}, 38)));
        assertEquals("3", json.getString(HexDecryptUtils.decrypt(new byte[]{}, 0)));
        // "CLICK" is set nowhere in this test, so it comes from the builder or from buildEventJson
        // itself.
        assertEquals("CLICK", json.getString(HexDecryptUtils.decrypt(new byte[]{}, 255)));
        assertEquals("game", json.getString("app"));
    }
}
