package sdk.ad.core.internal.impl.util;

public final class TimeUtils {
    /** The exposure window: an ad counts as shown after half of it in view. */
    public static int exposureMillis = 2000;

    public static boolean hasElapsed(long sinceMillis, long millis) {
        return System.currentTimeMillis() - sinceMillis >= millis;
    }
}
