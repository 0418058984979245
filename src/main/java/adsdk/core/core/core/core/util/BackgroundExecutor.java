/*
 * Holds one shared single-thread executor, so queued background tasks run one at a time.
 */
package adsdk.core.core.core.core.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's background thread. */
public final class BackgroundExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
