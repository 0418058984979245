/*
 * Empty subclass of PreferenceStore; storeId is passed through unchanged.
 */
package AppInfo.ad.sdk.core.internal.util;

public class PrefStore extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.PreferenceStore {

    public PrefStore(String storeId) {
        super(storeId);
    }
}
