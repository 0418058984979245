// Stand-in for the MiMo ad SDK's banner ad: only its interaction listener type is used.
package com.miui.zeus.mimo.sdk;

public class BannerAd {

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
