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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.lifecycle.core.base.util.PrefsStore;
import app.lifecycle.dialog.sdk.GameSdkFacade;
import app.sdk.core.feature.download.TestWorkManager;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.renromex"}, shadows = {NativeGame.class})
public class AntiAddictionTest {

    @Test
    public void idNumberOfWrongLengthIsRejectedWithItsMessage() {
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 109), AdListener.validateIdNumber("1101051990010"));
    }

    // the digit pattern is a hidden string: an 18-character number stops at that check
    @Test
    public void idNumberStopsAtTheHiddenDigitPattern() {
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 219), AdListener.validateIdNumber("11010519900101001X"));
    }

    @Test
    public void playTimeOverShowsTheBlockingExitDialogOnTheGame() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        TestWorkManager.init();
        PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 194), "0");
        new GameSdkFacade().init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(game.getString(R.string.i5t), ((TextView) dialog.findViewById(R.id.sbe)).getText().toString());
    }
}
