// Stand-in for the MiMo ad SDK's feed ad: only its load and interaction listener types are used.
package com.miui.zeus.mimo.sdk;

public class FeedAd {

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int code, String msg);
    }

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
