/*
 * Resets per-day counters kept in preferences once the formatted current date stops matching the
 * stored one. Each call reads the saved date string. When it differs from today, the method logs
 * the two counts, writes zero to two integer keys, stores today's date and logs a second line. A
 * later call on the same day finds matching strings and does nothing.
 */
package app.cache.core.ui.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.cache.ad.core.util.Logger;
import GarreZa.SdkMain.core.support.util.PrefsStore;

public class DailyCounters {

    // Clears the stored counters once the formatted current date differs from the saved one.
    public static void resetDailyCounters() {
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 21));
        String today = sdf.format(new Date());
        String savedDate = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 226), "");

        if (!today.equals(savedDate)) {

            // The counts are read only to build the log line below; nothing else uses them.
            int watched = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 218), 0);
            int clicked = PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 217), 0);
            String s = Base64DecryptUtils.decrypt(new byte[]{}, 160) + watched + HexDecryptUtils.decrypt(new byte[]{}, 228) + clicked;
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 115), s);

            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 226), 0);
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 186), 0);
            // The date is formatted a second time rather than reusing today, so a call that runs
            // across midnight stores the later day.
            String todayAgain = sdf.format(new Date());
            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 180), todayAgain);

            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 136));
        }
    }
}
