package adlib.mobile.sdk.internal.core.util;

import java.util.concurrent.ExecutorService;

import GarreZa.SdkMain.core.common.thread.NativeAdView;

/** The SDK's background pool. */
public final class BackgroundExecutor {
    public static final ExecutorService executor = NativeAdView.getInstance().cachedExecutor;
}
