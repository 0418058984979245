/*
 * Shares one cached thread pool, which reuses idle threads and creates new ones on demand.
 */
package adsdk.mediation.platform.mimo.internal.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final Executor executor = Executors.newCachedThreadPool();
}
