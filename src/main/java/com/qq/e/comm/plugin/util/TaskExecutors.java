package com.qq.e.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Background executors of the ad plugin.
 */
public class TaskExecutors {
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
}
