package sdk.core.common.base.util;

/** Counts the fallbacks the SDK has taken in this process. */
public class Logger2 {
    private static final Logger2 ADAPTER = new Logger2();
    private int fallbackCount;

    public static Logger2 getAdapter() {
        return ADAPTER;
    }

    public int getFallbackCount() {
        return fallbackCount;
    }
}
