// Stand-in for the MiMo ad SDK's splash ad: only its listener type is used.
package com.miui.zeus.mimo.sdk;

public class SplashAd {

    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);
    }
}
