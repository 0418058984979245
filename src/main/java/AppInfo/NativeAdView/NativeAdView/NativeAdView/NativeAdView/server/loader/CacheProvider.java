package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.server.loader;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;

public class CacheProvider {
    public static ServerClock instance;

    public static synchronized ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock(ContextProvider.getContext());
        }
        return instance;
    }
}
