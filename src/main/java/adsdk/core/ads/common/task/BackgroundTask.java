package adsdk.core.ads.common.task;

/** A task for the SDK's background executor. */
public abstract class BackgroundTask implements Runnable {
}
