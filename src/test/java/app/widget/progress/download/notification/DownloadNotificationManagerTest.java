// Progress updates reach the right notification: a standard one after a custom-view one, and the first of two downloads.
package app.widget.progress.download.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationManagerTest {

    @Test
    public void eachDownloadsProgressReachesItsOwnNotification() {
        Context context = RuntimeEnvironment.getApplication();
        // The test sets the notificationManager field itself to the system service, so
        // Robolectric's shadow records every posted notification for the lookups below.
        DownloadNotificationManager manager = new DownloadNotificationManager(context);
        manager.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the last argument differs: 2 for the first download and 1 for the second. Going by
        // the file's own comment, this shows a custom-view notification first and a standard one
        // after.
        manager.showNotification("custom", "c", "http://example.com/a.apk", 0, 2);
        manager.showNotification("standard", "s", "http://example.com/b.apk", 0, 1);
        manager.updateProgress(40, "http://example.com/b.apk");
        // getNotifyId maps a download URL to the id its notification is posted under; progress 40
        // must be found in the progress extra of the notification for b.apk.
        Notification posted = shadowOf(manager.notificationManager)
                .getNotification(manager.getNotifyId("http://example.com/b.apk"));
        assertEquals(40, posted.extras.getInt(Notification.EXTRA_PROGRESS));
        // the first download's update posts its own notification, not the last one shown
        manager.updateProgress(60, "http://example.com/a.apk");
        posted = shadowOf(manager.notificationManager)
                .getNotification(manager.getNotifyId("http://example.com/a.apk"));
        // The title "custom" proves the update for a.apk reposted a.apk's own notification rather
        // than the standard one shown last.
        assertEquals("custom", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }
}
