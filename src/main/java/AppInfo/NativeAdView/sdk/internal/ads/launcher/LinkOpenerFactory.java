/*
 * Returns a new DefaultLinkOpener on every call; nothing is cached.
 */
package AppInfo.NativeAdView.sdk.internal.ads.launcher;

public class LinkOpenerFactory {

    public static LinkOpener createLinkOpener() {
        return new DefaultLinkOpener();
    }

}
