/*
 * Contract for accepting an ad request; AdRequestGate implements it.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.handler;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.request.AdRequest;

public interface AdRequestHandler {
    void handleRequest(AdRequest pidListener);
}
