/*
 * Shows AgreementDialog on the application context and clicks its agree view. It then checks three
 * results: a boolean flag is stored in shared preferences, a line under the BehaviorTracker tag
 * starts with a hidden prefix, and the dialog is dismissed.
 */
package app.ui.dialog.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Test
    public void agreeSavesTheFlagTracksAndDismisses() {
        Application app = RuntimeEnvironment.getApplication();
        AgreementDialog dialog = new AgreementDialog(app, android.R.style.Theme_Dialog);
        dialog.show();
        // Clearing the log after show ensures the first BehaviorTracker entry checked below comes
        // from the click, not from showing the dialog.
        ShadowLog.clear();
        dialog.findViewById(R.id.vv3).performClick();
        assertTrue(app.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 19), Context.MODE_PRIVATE)
                .getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 148), false));
        assertTrue(ShadowLog.getLogsForTag("BehaviorTracker").get(0).msg.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
        assertFalse(dialog.isShowing());
    }
}
