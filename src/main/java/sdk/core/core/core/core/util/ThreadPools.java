/*
 * One shared cached pool: threads are made on demand and idle ones are reused.
 */
package sdk.core.core.core.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
