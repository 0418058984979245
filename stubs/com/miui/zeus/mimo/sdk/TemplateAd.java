// Stand-in for the MiMo ad SDK's template ad: only its interaction listener type is used.
package com.miui.zeus.mimo.sdk;

public class TemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);
    }
}
