/*
 * Lazily creates one shared AdImageCache from the SDK's application context. Because the getter is
 * synchronized, concurrent first calls create only one instance.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;

public class CacheProvider {
    public static AdImageCache instance;

    public static synchronized AdImageCache getInstance() {
        if (instance == null) {
            instance = new AdImageCache(ContextProvider.getContext());
        }
        return instance;
    }
}
