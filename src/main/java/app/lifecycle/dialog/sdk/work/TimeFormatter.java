/*
 * Splits a count of seconds into hours, minutes and seconds, and joins the three numbers, each
 * followed by a separator string from the decrypt helpers.
 */
package app.lifecycle.dialog.sdk.work;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TimeFormatter {

    /**
     * 将秒数拆分为小时、分钟、秒，并拼接成字符串。
     * @param totalSeconds 总秒数
     * @return 拼接后的字符串
     */
    public static String formatDuration(int totalSeconds) {
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // For 3725, hours becomes 1 and the remainder 125 gives 2 minutes and 5 seconds; exactly
        // 3600 gives 1, 0, 0.
        if (totalSeconds >= 3600) {
            hours = totalSeconds / 3600; // 计算小时
            seconds = totalSeconds % 3600; // 计算剩余秒数
            if (seconds != 0) {
                // A remainder under 60, such as 3630 giving 30, leaves minutes at 0.
                if (seconds >= 60) {
                    minutes = seconds / 60; // 计算分钟
                    seconds = seconds % 60; // 计算剩余秒数
                    if (seconds == 0) {
                        seconds = 0;
                    }
                }

            } else {
                minutes = 0;
                seconds = 0;
            }
        } else {
            // Java division truncates toward zero, so -61 yields minutes -1 and seconds -1.
            minutes = totalSeconds / 60; // 计算分钟
            seconds = totalSeconds % 60; // 计算剩余秒数
            if (seconds == 0) {
                seconds = 0;
            }
        }

        // 构造格式化的字符串
        StringBuilder formattedTime = new StringBuilder();
        // Zero fields are still appended, so the output always has all three parts.
        formattedTime.append(hours).append(HexDecryptUtils.decrypt(new byte[] {}, 109));
        formattedTime.append(minutes).append(Base64DecryptUtils.decrypt(new byte[] {}, 19));
        formattedTime.append(seconds).append(HexDecryptUtils.decrypt(new byte[] {}, 244));

        return formattedTime.toString();
    }
}
