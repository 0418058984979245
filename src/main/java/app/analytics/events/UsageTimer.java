/*
 * Measures foreground time in whole seconds between resume and pause on the elapsed-realtime
 * clock, adding it to an in-memory total and to persisted total, today and recent-day counters in
 * PrefsStore. resume must be called first; pausing before any resume does nothing because
 * resumeTime stays 0.
 */
package app.analytics.events;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import GarreZa.SdkMain.core.support.util.PrefsStore;

public class UsageTimer {

    public long totalDuration;
    public long resumeTime;
    public long todayDuration;
    public long savedTotal;
    public long recentDuration;

    public UsageTimer() {}

    // Adds the whole seconds elapsed since resumeTime to the counters and restarts the measurement
    public void flushDuration() {
        if (resumeTime > 0) {
            long currentTime = DeviceInfo.getElapsedRealtime();
            long delta = currentTime - resumeTime;
            // Integer division drops the remainder: a 2,750 ms interval adds 2 seconds, and the
            // leftover 750 ms is lost because resumeTime is reset below even when seconds is 0.
            long seconds = delta / 1000;

            if (seconds > 0) {
                totalDuration += seconds;
                // savedTotal is persisted, while totalDuration lives only in memory; both rise by
                // the same amount here.
                savedTotal = savedTotal + seconds;
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 213), savedTotal);

                // todayDuration grows only when the stored date string matches today's formatted
                // date from getTodayDate.
                if (isToday()) {
                    todayDuration += seconds;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 20), todayDuration);
                }
                if (isWithinRecentDay()) {
                    recentDuration += seconds;
                    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 4), recentDuration);
                }
            }

            resumeTime = DeviceInfo.getElapsedRealtime();
        }
    }

    public void reset() {

    }

    public final String getTodayDate() {
        String format = Base64DecryptUtils.decrypt(new byte[]{}, 131);
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public boolean isWithinRecentDay() {
        long diffMillis = System.currentTimeMillis() - PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 76), 0); // 86400000 毫秒为一天
        // True only when the stored timestamp lies at most one day in the past; a missing
        // timestamp defaults to 0, giving a huge difference and therefore false.
        return diffMillis > 0 && diffMillis <= 86400000;
    }

    public boolean isToday() {
        boolean isToday = false;
        String currentSavedDate = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 45), "");
        if (currentSavedDate.equals(getTodayDate())) {
            isToday = true;
        }
        return isToday;
    }

    public void pause() {
        flushDuration();
    }

    public void resume() {
        resumeTime = DeviceInfo.getElapsedRealtime();
    }

    public void release() {

    }
}
