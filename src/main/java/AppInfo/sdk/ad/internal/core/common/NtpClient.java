package AppInfo.sdk.ad.internal.core.common;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.SdkEvent;

/** The activity in front. */
public class NtpClient {

    public static SdkEvent getInstance() {
        return SdkEvent.getInstance();
    }
}
