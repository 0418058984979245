/*
 * Checks that DeviceIdManager returns a non-empty id that stays the same across repeated calls and
 * across a reset of its singleton, which acts as a new start.
 */
package app.core.sdk.sdk.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    // the first call only starts the 1.5 s wait; a later one collects the id
    private static String deviceIdOfANewStart() throws InterruptedException {
        // Clearing the singleton makes getInstance build a new manager, so the second call to this
        // helper checks the id from a fresh start.
        DeviceIdManager.sInstance = null;
        DeviceIdManager.getInstance().getDeviceId();
        // Sleeping 1600 ms outlasts the 1.5 s wait by 100 ms.
        Thread.sleep(1600);
        return DeviceIdManager.getInstance().getDeviceId();
    }

    @Test
    public void deviceIdStaysTheSameAcrossCallsAndRestarts() throws Exception {
        String id = deviceIdOfANewStart();
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceIdManager.getInstance().getDeviceId());
        assertEquals(id, deviceIdOfANewStart());
    }
}
