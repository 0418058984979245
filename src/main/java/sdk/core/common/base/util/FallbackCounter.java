package sdk.core.common.base.util;

/** Counts the fallbacks the SDK has taken in this process. */
public class FallbackCounter {
    private static final FallbackCounter INSTANCE = new FallbackCounter();
    private int fallbackCount;

    public static FallbackCounter getInstance() {
        return INSTANCE;
    }

    public int getFallbackCount() {
        return fallbackCount;
    }
}
