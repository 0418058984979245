package GarreZa.SdkMain.ui.dialog;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoChoiceDialogTest {

    // The popup's layout is looked up by a hidden name, which no resource has: it builds without a layout.
    @Test
    public void missingLayoutIsNotInflated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoChoiceDialog dialog = new TwoChoiceDialog(activity);
        assertNull(dialog.firstActionView);
        dialog.setCloseListener(v -> { });
    }
}
