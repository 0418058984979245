/*
 * A static logging front end over android.util.Log. Each call is checked against the shared level,
 * gets its tag from formatTag, and is written either in 3000-character chunks by log or in a
 * single Log call with a masked stack trace appended. The fields level, extraTag and logContext
 * are global mutable state read on every call, and logContext is volatile so a value set on one
 * thread is seen on others.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Logger2 {

    /**
     * A message passes when level >= its priority. At WARN (1), only ERROR and WARN get through.
     */
    public static int level = LogLevel.WARN;
    public static String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 43);
    public static String extraTag;
    public static volatile String logContext;
    /**
     * Captured once when the class loads. formatTag compares the current thread id against it to
     * label main-thread output.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    private interface LogLevel {
        int VERBOSE = 4;
        int DEBUG = 3;
        int INFO = 2;
        int WARN = 1;
        int ERROR = 0;
    }

    public static void setEnabled(boolean enabled) {
        // 1000 is above VERBOSE (4), so every priority passes. Disabling restores the WARN
        // threshold.
        level = enabled ? 1000 : LogLevel.WARN;
    }

    public static void error(String tag, String message) {
        // setEnabled only ever assigns 1000 or WARN, so errors are dropped only if level is set
        // below 0 directly.
        if (level >= LogLevel.ERROR) {
            log(formatTag(tag), message, LogLevel.ERROR);
        }
    }

    public static String formatTag(String tag) {
        String threadName;
        // The main thread gets a fixed label. Other threads use their name, or their numeric id
        // when the name is empty.
        if (mainThreadId == Thread.currentThread().getId()) {
            threadName = HexDecryptUtils.decrypt(
                    new byte[]{}, 172);
        } else if (TextUtils.isEmpty(Thread.currentThread().getName())) {
            threadName = String.valueOf(Thread.currentThread().getId());
        } else {
            threadName = Thread.currentThread().getName();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(logPrefix)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 217))
                .append(tag)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 90));

        // The optional extraTag and logContext segments are added only when non-empty. With
        // neither set, the tag holds just the prefix, the tag and the thread label.
        if (!TextUtils.isEmpty(extraTag)) {
            stringBuilder.append(extraTag)
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 232));
        }

        if (!TextUtils.isEmpty(logContext)) {
            stringBuilder.append(HexDecryptUtils.decrypt(new byte[]{}, 39))
                    .append(logContext)
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 187))
                    .append(Base64DecryptUtils.decrypt(new byte[]{}, 179));
        }

        stringBuilder.append(Base64DecryptUtils.decrypt(new byte[]{}, 5))
                .append(threadName)
                .append(HexDecryptUtils.decrypt(new byte[]{}, 201));

        return stringBuilder.toString();
    }

    public static void log(String tag, String message, int priority) {
        // A null or empty message writes nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Print the message in chunks of at most 3000 characters.
        int lastChunk = message.length() / 3000;
        // For example, with length 6500, lastChunk is 2 and the chunks are [0,3000), [3000,6000)
        // and [6000,6500). With length 6000, lastChunk is also 2, but the third pass has start ==
        // end and is skipped.
        int chunk = 0;
        while (chunk <= lastChunk) {
            int start = chunk * 3000;
            int length = message.length();
            chunk++;
            int end = Math.min(length, chunk * 3000);
            if (start < end) {
                String substring = message.substring(start, end);

                // A priority outside 0 to 4 matches no case, so the chunk is silently dropped.
                // This method does not check level itself; its callers do.
                switch (priority) {
                    case LogLevel.ERROR:
                        Log.e(tag, substring);
                        break;
                    case LogLevel.WARN:
                        Log.w(tag, substring);
                        break;
                    case LogLevel.INFO:
                        Log.i(tag, substring);
                        break;
                    case LogLevel.DEBUG:
                        Log.d(tag, substring);
                        break;
                    case LogLevel.VERBOSE:
                        Log.v(tag, substring);
                        break;
                }
            }
        }
    }

    public static void info(String tag, String content) {
        if (level >= LogLevel.INFO) {
            log(formatTag(tag), content, LogLevel.INFO);
        }
    }

    public static void warn(String tag, String content) {
        if (level >= LogLevel.WARN) {
            log(formatTag(tag), content, LogLevel.WARN);
        }
    }

    public static void debug(String tag, String message) {
        if (level >= LogLevel.DEBUG) {
            log(formatTag(tag), message, LogLevel.DEBUG);
        }
    }

    /**
     * Null elements are skipped and the rest are joined with no separator, so ("a", null, 5) gives
     * "a5". The result goes through debug(String, String), which checks level again and builds the
     * tag.
     */
    public static void debug(String tag, Object... objects) {
        if (level >= LogLevel.DEBUG && objects != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object obj : objects) {
                if (obj != null) {
                    stringBuilder.append(obj.toString());
                }
            }
            debug(tag, stringBuilder.toString());
        }
    }

    // IP addresses in the stack trace are masked.
    public static String appendThrowable(String content, Throwable tr) {
        String stackTrace = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(tr))
                .replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 242));
        // The result is the content, then a separator, then the masked trace.
        return content
                + HexDecryptUtils.decrypt(new byte[]{}, 16)
                + stackTrace;
    }

    /**
     * The Throwable variants call Log directly, not log, so long traces are written in one call
     * without chunking.
     */
    public static void warn(String tag, String content, Throwable tr) {
        if (level >= LogLevel.WARN) {
            Log.w(formatTag(tag), appendThrowable(content, tr));
        }
    }

    public static void debug(String tag, String content, Throwable tr) {
        if (level >= LogLevel.DEBUG) {
            Log.d(formatTag(tag), appendThrowable(content, tr));
        }
    }

    public static void error(String tag, String content, Throwable tr) {
        if (level >= LogLevel.ERROR) {
            Log.e(formatTag(tag), appendThrowable(content, tr));
        }
    }

    /**
     * This two-argument log is a debug-level alias. The three-argument log writes at the given
     * priority without checking level.
     */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logWarn(String tag, String message) {
        warn(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, String message, Throwable tr) {
        error(tag, message, tr);
    }

    /**
     * The array is passed on as the varargs of debug(String, Object...), so null entries are
     * skipped there.
     */
    public static void logFormat(String tag, Object[] args) {
        debug(tag, args);
    }

    public static void info(String tag, String content, Throwable tr) {
        if (level >= LogLevel.INFO) {
            Log.i(formatTag(tag), appendThrowable(content, tr));
        }
    }

}
