package app.lifecycle.dialog;

import static org.junit.Assert.assertEquals;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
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
}
