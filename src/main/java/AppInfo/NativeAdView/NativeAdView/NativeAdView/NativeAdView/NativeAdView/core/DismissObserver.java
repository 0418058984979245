/*
 * Callback through which PopupRegistry asks a popup to close.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

public interface DismissObserver {
    void onDismissRequest(boolean forceDismiss);
}
