/*
 * Checks AdSdkInitializer.initSdk. An empty app id calls nothing back and leaves it uninitialised,
 * a real id calls back once after the main looper runs, and a call on an already initialised
 * instance calls back at once.
 */
package ad.feed.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Test
    public void initReportsSuccessOnceAndNotAFailure() {
        // Nulling the static instance gives a fresh initializer.
        AdSdkInitializer.instance = null;
        int[] calls = new int[1];
        AdSdkInitializer.getInstance().initSdk("", () -> calls[0]++);
        // The looper is drained so any posted callback has run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
        assertFalse(AdSdkInitializer.getInstance().isInitialized());

        AdSdkInitializer.getInstance().initSdk("app-1", () -> calls[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertTrue(AdSdkInitializer.getInstance().isInitialized());

        // No idle() here: once initialised, the callback must run inside initSdk itself, raising
        // the count to 2.
        AdSdkInitializer.getInstance().initSdk("app-1", () -> calls[0]++);
        assertEquals(2, calls[0]);
    }
}
