/*
 * Exposes TaskDispatcher's shared cached pool as a static field, fetched once when this class
 * loads.
 */
package adlib.mobile.sdk.internal.core.util;

import java.util.concurrent.ExecutorService;

import GarreZa.SdkMain.core.common.thread.TaskDispatcher;

/** The SDK's background pool. */
public final class BackgroundExecutor {
    public static final ExecutorService executor = TaskDispatcher.getInstance().cachedExecutor;
}
