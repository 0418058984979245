/*
 * Empty subclass of PreferenceStore that passes storeId through; AdQueueStore keeps its data in
 * one.
 */
package AppInfo.core.core.core.core.util;

public class KeyValueStore extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.PreferenceStore {

    public KeyValueStore(String storeId) {
        super(storeId);
    }
}
