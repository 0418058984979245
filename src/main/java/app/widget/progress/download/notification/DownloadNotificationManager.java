/*
 * Shows one progress notification per download URL and updates it as the download goes on. Each
 * URL's notification id is an ELF-style hash of its bytes. Per URL, the class keeps the builder,
 * an optional custom RemoteViews, the id as a decimal string and, once finished, the file.
 * showNotification creates and posts the entry and must come first, because updateProgress and
 * showDownloadComplete reuse the stored builder and post only under a recorded id;
 * cancelNotification forgets that id. The builder and customView fields are shared working state
 * that every call overwrites.
 */
package app.widget.progress.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.crrcik.NotificationReceiver;
import com.fy.cjyxlm.mig.R;

import java.io.File;
import java.util.HashMap;

public class DownloadNotificationManager {

    /**
     * The last notification built by showNotification.
     */
    public Notification notification;
    public Context appContext;
    /**
     * Maps each URL to its notification id as a decimal string, which is read back with
     * Integer.parseInt before posting or cancelling.
     */
    public HashMap<String, String> notifyIds;
    /**
     * Maps each URL to the file passed to showDownloadComplete; getDownloadedFile reads it.
     */
    public HashMap<String, File> downloadedFiles;
    /**
     * Used as both the small and the large icon of every notification.
     */
    public int iconResId = R.drawable.a8c;
    /**
     * The layout of the notification being handled; null selects the standard layout in the update
     * methods.
     */
    public RemoteViews customView;
    public NotificationManager notificationManager;
    /**
     * The builder being handled now; each call replaces it, with the stored builder for the URL
     * when one exists.
     */
    public NotificationCompat.Builder builder;
    /**
     * Per-URL builders filled by showNotification; mode 3 can store the same builder under more
     * than one URL.
     */
    public HashMap<String, NotificationCompat.Builder> builders;
    public HashMap<String, RemoteViews> customViews;

    /**
     * Created on the first getInstance call; the context given then is kept for all later calls,
     * and later contexts are ignored.
     */
    public static DownloadNotificationManager instance;

    public DownloadNotificationManager(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(
            new byte[]{}, 100));
        this.appContext = context;
        this.notifyIds = new HashMap();
        this.downloadedFiles = new HashMap();
        this.builders = new HashMap();
        this.customViews = new HashMap();
    }

    public static DownloadNotificationManager getInstance(Context context) {

        if (instance == null) {
            instance = new DownloadNotificationManager(context);
        }

        return instance;
    }

    public File getDownloadedFile(String downloadUrl) {
        return this.downloadedFiles.get(downloadUrl);
    }

    /**
     * Cancels the posted notification and removes one map entry whose id equals it, whatever URL
     * that entry is under. If two URLs share the id, only one of their entries goes.
     */
    public void cancelById(int id) {

        if (this.notificationManager != null) {

            this.notificationManager.cancel(id);
            this.notifyIds.values().remove(String.valueOf(id));
        }
    }

    public final int getNotifyId(String downloadUrl) {
        // elfHash keeps its value below 2^28, so the mask and the int cast leave it unchanged and
        // the id is never negative; for example, "ab" gives 1650. Distinct URLs can collide and
        // then share one notification.
        return (int) (this.elfHash(downloadUrl.getBytes()) & -1L);
    }

    public final NotificationCompat.Builder buildNotification(Context context, int id, String title, String content, String downloadUrl, int iconResId, int nswitch) {

        // A tap broadcasts to NotificationReceiver, carrying the style switch, the id and the URL
        // as extras.
        Intent intent = new Intent(context, NotificationReceiver.class);
        //设置标注符为自定义字符串
        intent.setAction(Base64DecryptUtils.decrypt(
            new byte[]{}, 89));
        intent.putExtra(HexDecryptUtils.decrypt(
            new byte[]{},
            43), nswitch);
        intent.putExtra(HexDecryptUtils.decrypt(
            new byte[]{}, 90),
            id);
        intent.putExtra(Base64DecryptUtils.decrypt(
            new byte[]{}, 66), downloadUrl);
        // The request code is the id, so each URL gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //如果API 大于8.0以上添加渠道，必须要有channelId 否则通知将不会显示
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creates one channel per notification id, named by the title; IMPORTANCE_MIN with
            // sound and vibration off keeps repeated updates quiet.
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription(content);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(mChannel);

            // Both branches build the same notification: it is ongoing, so it cannot be swiped
            // away, and alerts only once while it stays posted. Below O, NotificationCompat
            // ignores the channel id.
            return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconResId)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                .setContentIntent(pendingIntent)
                .setPriority(-1)
                .setDefaults(8)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        } else {
            return new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(iconResId)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                .setContentIntent(pendingIntent)
                .setPriority(-1)
                .setDefaults(8)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        }
    }

    /**
     * Mode 2 builds a custom layout, and any mode other than 2 or 3 builds a standard one with no
     * custom view. In mode 3 the kept builder may belong to another URL and is then stored under
     * this one too. An empty URL posts nothing.
     */
    public void showNotification(String title, String content, String downloadUrl, int progress, int nswitch) {

        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        int notifyId = this.getNotifyId(downloadUrl);

        if (nswitch == 2) {// 自定义UI

            //自定义UI
            this.builder = this.buildCustomNotification(this.appContext, notifyId, title, content, downloadUrl, this.iconResId, nswitch);
        } else if (nswitch != 3) {

            this.customView = null;
            this.builder = this.buildNotification(this.appContext, notifyId, title, content, downloadUrl, this.iconResId, nswitch);
        }

        // type 3 reuses the previously created builder
        this.builders.put(downloadUrl, this.builder);
        this.customViews.put(downloadUrl, this.customView);
        this.notification = this.builder.build();
        // Cancelling first clears the earlier notification under this id and its map entry; then
        // the id is recorded for this URL and the new notification is posted.
        cancelById(notifyId);
        this.notifyIds.put(downloadUrl, String.valueOf(notifyId));
        this.notificationManager.notify(notifyId, this.notification);
    }

    /**
     * Shifts in each byte four bits at a time, folds any bits at position 28 and up back into the
     * low bits, then clears them, so the result stays in [0, 2^28). For "ab" (97, 98): first 97,
     * then 97*16+98 = 1650, with nothing to fold.
     */
    public long elfHash(byte[] bytes) {

        long hash = 0L;

        for (byte b : bytes) {
            hash = (hash << 4) + (long) (b & 255);

            long high = -268435456L & hash;
            if (high != 0L) {
                hash = hash ^ high >> 24 ^ high;
            }
        }
        return hash;
    }


    public final NotificationCompat.Builder buildCustomNotification(Context context, int id, String title, String content, String downloadUrl, int iconResId, int nswitch) {

        // Kept in customView so that showNotification stores it under the URL and the update
        // methods can change its views.
        this.customView = new RemoteViews(context.getPackageName(), R.layout.xbo);
        this.customView.setImageViewResource(R.id.cf_, iconResId);
        this.customView.setTextViewText(R.id.x6_, title);
        this.customView.setTextViewText(R.id.phe, content);

        // Sends the same kind of tap broadcast as the standard layout, with its own action and
        // extra keys.
        Intent intent = new Intent(context, NotificationReceiver.class);
        //设置标注符为自定义字符串
        intent.setAction(Base64DecryptUtils.decrypt(
            new byte[]{}, 53));
        intent.putExtra(Base64DecryptUtils.decrypt(
            new byte[]{}, 55), nswitch);
        intent.putExtra(HexDecryptUtils.decrypt(
            new byte[]{},
            107), id);
        intent.putExtra(Base64DecryptUtils.decrypt(
            new byte[]{},
            174), downloadUrl);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //如果API 大于8.0以上添加渠道，必须要有channelId 否则通知将不会显示
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription(content);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(mChannel);

            // Unlike the standard builder, this one sets no defaults and no alert-once flag, and
            // it uses the RemoteViews as the content view.
            return new NotificationCompat.Builder(context, String.valueOf(id))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(String.valueOf(id))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(-1)
                    .setCustomContentView(this.customView)
                    .setContent(this.customView)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(true);
        } else {
            return new NotificationCompat.Builder(context, String.valueOf(id))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(String.valueOf(id))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(-1)
                    .setCustomContentView(this.customView)
                    .setContent(this.customView)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(true);
        }
    }

    public void showDownloadComplete(File file, String downloadUrl) {
        // Without a stored entry for the URL, the builder and view left by the last call are used.
        if (this.builders.containsKey(downloadUrl)) {
            this.builder = this.builders.get(downloadUrl);
            this.customView = this.customViews.get(downloadUrl);
        }

        if (this.notificationManager != null && this.builder != null) {

            // For the custom layout, the progress bar is hidden, the title gets a completion text
            // and the content line is shown again; the standard layout gets a completion text and
            // a full bar.
            if (this.customView != null) {

                customView.setViewVisibility(R.id.jzd, View.GONE);
                customView.setTextViewText(R.id.x6_,
                    HexDecryptUtils.decrypt(
                        new byte[]{}, 22));
                customView.setViewVisibility(R.id.phe, View.VISIBLE);
                customView.setProgressBar(R.id.jzd, 100, 100, false);
            } else {

                this.builder.setContentText(Base64DecryptUtils.decrypt(
                    new byte[]{}, 152));
                this.builder.setProgress(100, 100, false);
            }

            // A fixed fallback id string, replaced by the URL's recorded id when there is one.
            String notifyId = Base64DecryptUtils.decrypt(
                new byte[]{}, 106);

            if (this.notifyIds != null && !TextUtils.isEmpty(downloadUrl) &&
                this.notifyIds.containsKey(downloadUrl)) {

                notifyId = this.notifyIds.get(downloadUrl);
            }

            if (!TextUtils.isEmpty(notifyId)) {

                this.notificationManager.notify(Integer.parseInt(notifyId), this.builder.build());

            }

            // The file is recorded only when both the manager and a builder exist, after posting.
            this.downloadedFiles.put(downloadUrl, file);
        }
    }

    public void updateProgress(int progress, String downloadUrl) {
        // The builder is changed in place, so the progress set here is also what later builds of
        // it show.
        if (this.builders.containsKey(downloadUrl)) {
            this.builder = this.builders.get(downloadUrl);
            this.customView = this.customViews.get(downloadUrl);
        }

        if (this.notificationManager != null && this.builder != null) {

            // The custom layout shows the bar and hides the content line; for example, progress 40
            // fills 40 of 100.
            if (this.customView != null) {

                customView.setViewVisibility(R.id.jzd, View.VISIBLE);

                customView.setViewVisibility(R.id.phe, View.GONE);

                customView.setProgressBar(R.id.jzd, 100, progress, false);
            } else {
                // The standard text is the number plus a fixed suffix, and at 100 or more it is
                // replaced by a fixed finished text.
                this.builder.setContentText(progress + HexDecryptUtils.decrypt(
                    new byte[]{}, 68));
                this.builder.setProgress(100, progress, false);
                if (progress >= 100) {
                    this.builder.setContentText(HexDecryptUtils.decrypt(
                        new byte[]{}, 242));
                }
            }

            String notifyId = notifyIds.get(downloadUrl);

            // Nothing is posted for a URL with no recorded id, such as before showNotification or
            // after cancelNotification, even though the builder has already changed.
            if (!TextUtils.isEmpty(notifyId)) {

                this.notificationManager.notify(Integer.parseInt(notifyId), this.builder.build());

            }

        }
    }

    /**
     * Cancels the notification, forgets the URL's id and drops its file record. The stored builder
     * and custom view stay, so later updates for the URL change them but post nothing.
     */
    public void cancelNotification(String downloadUrl) {

        if (notificationManager != null) {

            String notify = notifyIds.get(downloadUrl);

            if (!TextUtils.isEmpty(notify)) {
                notificationManager.cancel(Integer.parseInt(notify));
                notifyIds.remove(downloadUrl);
            }

            downloadedFiles.remove(downloadUrl);
        }
    }
}
