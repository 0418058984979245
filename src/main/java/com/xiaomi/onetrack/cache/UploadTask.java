/*
 * Schedules delayed upload messages on the shared retry handler for event types 0, 1 and 2, but
 * only when the upload switch is on. Each type is delayed by its own configured interval, and a
 * type that already has a queued message is skipped, so running this task repeatedly never stacks
 * duplicate uploads.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class UploadTask implements Runnable {

    public final NetworkChangeReceiver scheduler;

    public UploadTask(NetworkChangeReceiver scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // Runs before the switch check, so it happens even when uploading is disabled.
        scheduler.retryHandler.startCheck();
        try {
            boolean enabled = com.xiaomi.onetrack.http.UploadSwitch.isEnabled();
            byte[] tagBytes = new byte[]{102, 103, 53, 105, 68, 87, 119, 73, 88, 68, 86, 89, 80, 85, 56, 61, 10};
            com.xiaomi.onetrack.util.Logger.debug(Base64DecryptUtils.decrypt(tagBytes, 43), HexDecryptUtils.decrypt(new byte[]{}, 198) + enabled);
            if (!enabled) {
                return;
            }
            int[] eventTypes = new int[]{0, 1, 2};
            int count = eventTypes.length;

            // Schedule an upload for each event type that has none pending yet
            for (int index = 0; index < count; ++index) {
                int eventType = eventTypes[index];
                int delay = com.xiaomi.onetrack.config.IntervalProvider.getInterval(eventType);
                if (!scheduler.retryHandler.hasMessages(eventType)) {
                    scheduler.retryHandler.sendEmptyMessageDelayed(eventType, delay);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, which ends the task without rescheduling any types still
            // left in the loop.
            com.xiaomi.onetrack.util.Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 35) + e);
        }

    }
}
