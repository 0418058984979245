package app.sdk.sdk.sdk.sdk.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs the SDK's background work. */
public class BackgroundExecutor {
    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
