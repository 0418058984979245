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

public class NativeAdView {

    public Notification context;
    public Context classLookup;
    public HashMap<String, String> banners;
    public HashMap<String, File> cacheBitmap;
    public int finishPending = R.drawable.a8c;
    public RemoteViews exitGameFallback;
    public NotificationManager calculateInSampleSize;
    public NotificationCompat.Builder DecryptUtils;

    public static NativeAdView applyLayout;

    public NativeAdView(Context context) {
        this.calculateInSampleSize = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(
            new byte[]{}, 100));
        this.classLookup = context;
        this.banners = new HashMap();
        this.cacheBitmap = new HashMap();
    }

    public static NativeAdView applyLayout(Context context) {

        if (applyLayout == null) {
            applyLayout = new NativeAdView(context);
        }

        return applyLayout;
    }

    public File finishPending(String downloadUrl) {
        return this.cacheBitmap.get(downloadUrl);
    }

    public void DecryptUtils(int id) {

        if (this.calculateInSampleSize != null) {

            this.calculateInSampleSize.cancel(id);
            this.banners.values().remove(String.valueOf(id));
        }
    }

    public final int calculateInSampleSize(String downloadUrl) {
        return (int) (this.exitGameFallback(downloadUrl.getBytes()) & -1L);
    }

    public final NotificationCompat.Builder banners(Context context, int id, String title, String content, String downloadUrl, int iconResId, int nswitch) {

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
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //如果API 大于8.0以上添加渠道，必须要有channelId 否则通知将不会显示
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            mChannel.setDescription(content);
            mChannel.enableVibration(false);
            mChannel.setSound(null, null);
            mChannel.setVibrationPattern(null);
            this.calculateInSampleSize.createNotificationChannel(mChannel);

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

    public void showNotification(String title, String content, String downloadUrl, int progress, int nswitch) {

        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        int notifyId = this.calculateInSampleSize(downloadUrl);

        if (nswitch == 2) {// 自定义UI

            //自定义UI
            this.DecryptUtils = this.cacheBitmap(this.classLookup, notifyId, title, content, downloadUrl, this.finishPending, nswitch);
        } else if (nswitch != 3) {

            this.DecryptUtils = this.banners(this.classLookup, notifyId, title, content, downloadUrl, this.finishPending, nswitch);
        }

        // type 3 reuses the previously created builder
        this.context = this.DecryptUtils.build();
        DecryptUtils(notifyId);
        this.banners.put(downloadUrl, String.valueOf(notifyId));
        this.calculateInSampleSize.notify(notifyId, this.context);
    }

    public long exitGameFallback(byte[] bytes) {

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


    public final NotificationCompat.Builder cacheBitmap(Context context, int id, String title, String content, String downloadUrl, int iconResId, int nswitch) {

        this.exitGameFallback = new RemoteViews(context.getPackageName(), R.layout.xbo);
        this.exitGameFallback.setImageViewResource(R.id.cf_, iconResId);
        this.exitGameFallback.setTextViewText(R.id.x6_, title);
        this.exitGameFallback.setTextViewText(R.id.phe, content);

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
            this.calculateInSampleSize.createNotificationChannel(mChannel);

            return new NotificationCompat.Builder(context, String.valueOf(id))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(iconResId)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(String.valueOf(id))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResId))
                    .setContentIntent(pendingIntent)
                    .setPriority(-1)
                    .setCustomContentView(this.exitGameFallback)
                    .setContent(this.exitGameFallback)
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
                    .setCustomContentView(this.exitGameFallback)
                    .setContent(this.exitGameFallback)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setAutoCancel(true);
        }
    }

    public void classLookup(File file, String downloadUrl) {

        if (this.calculateInSampleSize != null && this.DecryptUtils != null) {

            if (this.exitGameFallback != null) {

                exitGameFallback.setViewVisibility(R.id.jzd, View.GONE);
                exitGameFallback.setTextViewText(R.id.x6_,
                    HexDecryptUtils.decrypt(
                        new byte[]{}, 22));
                exitGameFallback.setViewVisibility(R.id.phe, View.VISIBLE);
                exitGameFallback.setProgressBar(R.id.jzd, 100, 100, false);
            } else {

                this.DecryptUtils.setContentText(Base64DecryptUtils.decrypt(
                    new byte[]{}, 152));
                this.DecryptUtils.setProgress(100, 100, false);
            }

            String notifyId = Base64DecryptUtils.decrypt(
                new byte[]{}, 106);

            if (this.banners != null && !TextUtils.isEmpty(downloadUrl) &&
                this.banners.containsKey(downloadUrl)) {

                notifyId = this.banners.get(downloadUrl);
            }

            if (!TextUtils.isEmpty(notifyId)) {

                this.calculateInSampleSize.notify(Integer.parseInt(notifyId), this.DecryptUtils.build());

            }

            this.cacheBitmap.put(downloadUrl, file);
        }
    }

    public void updateProgress(int progress, String downloadUrl) {

        if (this.calculateInSampleSize != null && this.DecryptUtils != null) {

            if (this.exitGameFallback != null) {

                exitGameFallback.setViewVisibility(R.id.jzd, View.VISIBLE);

                exitGameFallback.setViewVisibility(R.id.phe, View.GONE);

                exitGameFallback.setProgressBar(R.id.jzd, 100, progress, false);
            } else {
                this.DecryptUtils.setContentText(progress + HexDecryptUtils.decrypt(
                    new byte[]{}, 68));
                this.DecryptUtils.setProgress(100, progress, false);
                if (progress >= 100) {
                    this.DecryptUtils.setContentText(HexDecryptUtils.decrypt(
                        new byte[]{}, 242));
                }
            }

            String notifyId = banners.get(downloadUrl);

            if (!TextUtils.isEmpty(notifyId)) {

                this.calculateInSampleSize.notify(Integer.parseInt(notifyId), this.DecryptUtils.build());

            }

        }
    }

    public void cancelNotification(String downloadUrl) {

        if (calculateInSampleSize != null) {

            String notify = banners.get(downloadUrl);

            if (!TextUtils.isEmpty(notify)) {
                calculateInSampleSize.cancel(Integer.parseInt(notify));
                banners.remove(downloadUrl);
            }

            cacheBitmap.remove(downloadUrl);
        }
    }
}
