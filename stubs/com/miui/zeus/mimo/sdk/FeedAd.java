// Stand-in for the MiMo ad SDK's feed ad: only its interaction listener type is used.
package com.miui.zeus.mimo.sdk;

public class FeedAd {

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
