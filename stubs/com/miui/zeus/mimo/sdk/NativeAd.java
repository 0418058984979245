// Stand-in for the MiMo ad SDK's native ad: only its interaction listener type is used.
package com.miui.zeus.mimo.sdk;

public class NativeAd {

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
