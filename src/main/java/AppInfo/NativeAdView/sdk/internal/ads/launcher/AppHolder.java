package AppInfo.NativeAdView.sdk.internal.ads.launcher;

public class AppHolder {

    public static LinkOpener createLinkOpener() {
        return new DefaultLinkOpener();
    }

}
