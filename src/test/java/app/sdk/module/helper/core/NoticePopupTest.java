/*
 * Robolectric tests feed NoticePopup.showNextNotice a JSON payload whose keys are hidden strings,
 * then read the shown dialog through NoticePopup.getDialog. Each test first attaches a freshly
 * resumed activity to the SdkContext singleton. It then builds its notices with the notice helper,
 * nests the list two objects deep, and idles the main looper for two seconds before making
 * assertions. Together the tests cover priority order, a button that moves on to the next notice,
 * ids given twice, and number fields that don't parse.
 */
package app.sdk.module.helper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.sdk.core.core.bridge.SdkContext;

@RunWith(RobolectricTestRunner.class)
public class NoticePopupTest {
    /**
     * b64 and hex resolve a hidden key by its index with an empty byte array; using the same calls
     * keeps the test's keys equal to whatever NoticePopup reads.
     */
    private static String b64(int n) {
        return Base64DecryptUtils.decrypt(new byte[]{}, n);
    }

    private static String hex(int n) {
        return HexDecryptUtils.decrypt(new byte[]{}, n);
    }

    /**
     * Priority is written as a string under two keys (b64(94) and hex(179)), and the id is written
     * twice as well; the body text is the name plus " text", which the second assertion of the
     * first test checks.
     */
    private static JSONObject notice(String id, String name, int priority, int type) throws Exception {
        return new JSONObject().put(hex(137), id).put(hex(22), name).put(b64(42), name + " text")
                .put(b64(94), "" + priority).put(hex(179), "" + priority).put(b64(33), "1001")
                .put(hex(6), "" + type).put(b64(156), id);
    }

    // the list's markers and field names are hidden strings: the test names them with the same calls
    @Test
    public void highestPriorityNoticeShowsAndItsButtonShowsTheNext() throws Exception {
        // setup() takes the activity through create, start and resume so it can host a dialog, and
        // it is attached to SdkContext before showNextNotice is called.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.getInstance().attachActivity(activity);
        // The priority-5 notice is listed second yet is expected first, so display order follows
        // priority rather than list order; its type 2, against type 1 for the other, goes with the
        // different button labels checked at the end.
        JSONArray list = new JSONArray().put(notice("n2", "second", 3, 1)).put(notice("n1", "first", 5, 2));
        String json = new JSONObject().put(hex(232), new JSONObject().put(hex(242), list))
                .put(b64(196), b64(21)).toString();
        NoticePopup popup = new NoticePopup();
        popup.showNextNotice(json);
        // idleFor advances the paused main looper's clock and runs every task posted or delayed up
        // to two seconds ahead, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog first = NoticePopup.getDialog(popup);
        assertEquals("first", ((TextView) first.findViewById(R.id.jss)).getText().toString());
        assertEquals("first text", ((TextView) first.findViewById(R.id.k4b)).getText().toString());
        assertEquals(activity.getString(R.string.r5r), ((TextView) first.findViewById(R.id.zm6)).getText().toString());
        // The click must dismiss the current dialog, and after the next idle getDialog must return
        // a new dialog holding the priority-3 notice.
        first.findViewById(R.id.zm6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.isShowing());
        Dialog second = NoticePopup.getDialog(popup);
        assertEquals("second", ((TextView) second.findViewById(R.id.jss)).getText().toString());
        assertEquals(activity.getString(R.string.scw), ((TextView) second.findViewById(R.id.zm6)).getText().toString());
    }

    // an id given twice keeps its last notice: the first one's priority is then held by no notice
    @Test
    public void aTopPriorityThatNoNoticeHoldsIsSkipped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.getInstance().attachActivity(activity);
        // Ids c and b each appear twice; with the last entry kept, c holds priority 2 and b holds
        // priority 3, so the top priority 9 belongs to no notice.
        JSONArray list = new JSONArray().put(notice("c", "old", 9, 2)).put(notice("a", "first", 5, 2))
                .put(notice("b", "old", 4, 2)).put(notice("b", "second", 3, 2)).put(notice("c", "third", 2, 2));
        for (int i = 0; i < list.length(); i++) {
            // Every notice here gets "1003" under the b64(33) key in place of the helper's "1001",
            // plus "5" under hex(198).
            list.getJSONObject(i).put(b64(33), "1003").put(hex(198), "5");
        }
        String json = new JSONObject().put(hex(232), new JSONObject().put(hex(242), list))
                .put(b64(196), b64(21)).toString();
        NoticePopup popup = new NoticePopup();
        popup.showNextNotice(json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The first call meets the unheld priority 9 and shows nothing; the second call moves on
        // to priority 5, whose notice is "first".
        assertNull(NoticePopup.getDialog(popup));
        popup.showNextNotice(json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog first = NoticePopup.getDialog(popup);
        assertEquals("first", ((TextView) first.findViewById(R.id.jss)).getText().toString());
        first.findViewById(R.id.zm6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Unlike the first test, the dialog getDialog returns after the click is not showing.
        assertFalse(NoticePopup.getDialog(popup).isShowing());
    }

    // a notice whose number fields don't parse is left out; the others still show
    @Test
    public void aNoticeWithABadNumberIsLeftOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkContext.getInstance().attachActivity(activity);
        // The broken notice has the highest priority, 9, but its hex(179) copy is emptied so it
        // fails to parse; "first" at priority 5 is shown instead.
        JSONArray list = new JSONArray().put(notice("n1", "first", 5, 2)).put(notice("n2", "broken", 9, 2).put(hex(179), ""));
        String json = new JSONObject().put(hex(232), new JSONObject().put(hex(242), list))
                .put(b64(196), b64(21)).toString();
        NoticePopup popup = new NoticePopup();
        popup.showNextNotice(json);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("first", ((TextView) NoticePopup.getDialog(popup).findViewById(R.id.jss)).getText().toString());
        // A sum of zero means the notices collection and the priorities array are both empty once
        // the only valid notice has been shown.
        assertEquals(0, popup.notices.size() + popup.priorities.length);
    }
}
