/*
 * Checks NoticeActivity under Robolectric. Opened with a message extra, it shows the text in its
 * view and finishes when its close button is clicked. It also finishes on a touch reported as
 * outside its window, but not on a press inside.
 */
package com.selnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private NoticeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class);
        // The extra key is the string HexDecryptUtils gives for 29; the activity is expected to
        // read the message under that key.
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 29), "Server maintenance at 3:00");
        return Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageAndClosesOnItsButton() {
        NoticeActivity activity = open();
        assertEquals("Server maintenance at 3:00", ((TextView) activity.findViewById(R.id.app)).getText().toString());
        assertFalse(activity.isFinishing());
        // A click on this button alone must finish the activity.
        activity.findViewById(R.id.iy_).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnATapOutsideOnly() {
        NoticeActivity activity = open();
        // Both events use one uptime timestamp for down time and event time. The press at 5,5 must
        // leave the activity open, while ACTION_OUTSIDE at 5,900 must finish it.
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(activity.isFinishing());
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 5, 900, 0));
        assertTrue(activity.isFinishing());
    }
}
