package adlib.mobile.sdk.internal.core.util;

import GarreZa.SdkMain.core.common.thread.TaskDispatcher;

import java.util.concurrent.ExecutorService;

/** The SDK's background pool. */
public final class BackgroundExecutor {
    public static final ExecutorService executor = TaskDispatcher.getInstance().cachedExecutor;
}
