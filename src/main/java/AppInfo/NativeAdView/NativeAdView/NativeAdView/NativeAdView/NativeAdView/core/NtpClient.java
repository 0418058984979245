package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.events.SdkEvent;

/** The activity in front. */
public class NtpClient {

    public static SdkEvent getInstance() {
        return SdkEvent.getInstance();
    }
}
