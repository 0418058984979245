/*
 * Keeps a network-corrected clock. syncTime queries the configured NTP hosts in a TaskDispatcher
 * task, and the first success stores the elapsedRealtime at that moment together with the local
 * time corrected by the NTP offset. getCurrentDate then adds the monotonic time elapsed since that
 * sync to the stored value, so later changes to the device clock do not shift it. Hosts must be
 * set with setNtpHosts before syncTime, since the list starts empty and an empty list makes
 * syncTime do nothing.
 */
package GarreZa.SdkMain.core.internal.log;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

import GarreZa.SdkMain.core.common.thread.TaskDispatcher;

public class ServerClock {

    public static ServerClock instance;
    private String[] ntpHosts = {};

    public static String TAG = "DNTimeUtils";

    // elapsedRealtime() at the moment of the last successful sync
    private long syncElapsedRealtime;

    // local wall-clock time corrected by the NTP offset, taken at the last sync
    private long syncServerTime;

    public boolean synced = false;

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
        }

        return instance;

    }

    public void setNtpHosts(String... hosts) {
        ntpHosts = hosts;
    }

    public void syncTime() {
        TaskDispatcher.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NtpClient ntpClient = new NtpClient();
                for (String ntpHost : ntpHosts) {
                    // Hosts are tried in order; the loop stops at the first one whose syncWith
                    // returns true, and if none succeeds no field changes.
                    if (ntpClient.syncWith(ntpHost, 30000)) {
                        long dataTime = ((ntpClient.getNtpTime() +
                                SystemClock.elapsedRealtime() -
                                ntpClient.getNtpTimeReference()) / 1000L);
                        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 252) + dataTime);
                        syncElapsedRealtime = SystemClock.elapsedRealtime();
                        syncServerTime = System.currentTimeMillis() + ntpClient.getOffset();
                        synced = true;
                        break;
                    }
                }
            }
        });

    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public Date getCurrentDate() {
        long showTime = SystemClock.elapsedRealtime();
        // Zero means no sync has happened yet, and the expression then reduces to the local
        // wall-clock time.
        if (syncElapsedRealtime == 0) {
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + showTime);
        } else {
            // Example: after a sync at elapsed 10,000 with stored time 1,000,000, a call at
            // elapsed 15,000 returns 1,005,000.
            return new Date(showTime - syncElapsedRealtime + syncServerTime);
        }
    }

}
