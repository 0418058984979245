/*
 * Tests anti-addiction features: IdNumberValidator messages for bad ID numbers, CountdownDialog's
 * ticking timer and its button, and the blocking exit dialog shown on GameActivity. NativeGame is
 * shadowed and its package instrumented so the game activity can run under Robolectric. Expected
 * messages come from the decrypt helpers, so each returned message is compared with the string at
 * the same index.
 */
package app.lifecycle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import com.renromex.GameActivity;
import com.renromex.NativeGame;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.lifecycle.dialog.CountdownDialog;
import GarreZa.SdkMain.core.support.util.PrefsStore;
import app.lifecycle.dialog.sdk.AntiAddictionServiceImpl;
import app.lifecycle.dialog.sdk.work.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.renromex"}, shadows = {NativeGame.class})
public class AntiAddictionTest {

    @Test
    public void idNumberOfWrongLengthIsRejectedWithItsMessage() {
        // A 13-character number fails the length check and gets the message at hex index 109.
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 109), IdNumberValidator.validateIdNumber("1101051990010"));
    }

    // the digit pattern is a hidden string: an 18-character number stops at that check
    @Test
    public void idNumberStopsAtTheHiddenDigitPattern() {
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 219), IdNumberValidator.validateIdNumber("11010519900101001X"));
    }

    @Test
    public void idNumberThatFailsToBeReadIsNotValid() {
        // A null number cannot be read and gets the same message as a failed digit pattern.
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 219), IdNumberValidator.validateIdNumber(null));
    }

    @Test
    public void countdownShowsTheRemainingTimeAndItsButtonStartsANewOne() {
        CountdownDialog countdown = new CountdownDialog();
        // Shows a dialog with message "rest", button "OK" and 120 seconds left.
        CountdownDialog.showTimedMessage(countdown, RuntimeEnvironment.getApplication(), "rest", "OK", 120);
        Dialog first = CountdownDialog.getDialog(countdown);
        TextView time = first.findViewById(R.id.countdown_time);
        assertEquals(TimeFormatter.formatDuration(120), time.getText().toString());
        // One and a half seconds of main-looper time allows one one-second tick but not two, so
        // the shown time reads 119.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(TimeFormatter.formatDuration(119), time.getText().toString());
        // The button closes the first dialog. A second later a new dialog is showing whose message
        // contains 120 again, so the countdown starts over from its full length.
        first.findViewById(R.id.countdown_button).performClick();
        assertFalse(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog second = CountdownDialog.getDialog(countdown);
        assertTrue(second.isShowing());
        assertTrue(((TextView) second.findViewById(R.id.countdown_message)).getText().toString().contains(TimeFormatter.formatDuration(120)));
    }

    @Test
    public void playTimeOverShowsTheBlockingExitDialogOnTheGame() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // Storing "0" under the key at hex index 194 before init leads to the exit dialog that the
        // rest of the test checks.
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 194), "0");
        new AntiAddictionServiceImpl().init(RuntimeEnvironment.getApplication());
        Dialog dialog = null;
        // The dialog comes from a worker thread, so the loop sleeps 20 ms and idles the main
        // looper up to 250 times, about 5 s, until a dialog exists.
        for (int i = 0; i < 250 && dialog == null; i++) { // ExitWorker runs on WorkManager's threads
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        // The exit dialog cannot be cancelled, and its text is the game's i5t string.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(game.getString(R.string.i5t), ((TextView) dialog.findViewById(R.id.sbe)).getText().toString());
        dialog.dismiss();
        // Dismissing the dialog and tearing down the activity keeps them from carrying over into
        // later tests.
        controller.pause().stop().destroy();
    }
}
