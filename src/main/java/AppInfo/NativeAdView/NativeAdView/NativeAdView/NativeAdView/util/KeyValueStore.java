/*
 * A named preference store that hands its id straight to PreferenceStore and adds nothing else.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util;

public class KeyValueStore extends PreferenceStore {

    public KeyValueStore(String storeId) {
        super(storeId);
    }
}
