// Stand-in for the MiMo ad SDK's feed video view: no player; it keeps its ad, mute switch and paused state.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public boolean mute;
    public boolean paused;
    public BaseAdInfo adInfo;
    public f listener;

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void a(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    /** Pauses the video. */
    public void i() {
        paused = true;
    }

    /** Resumes the video. */
    public void l() {
        paused = false;
    }

    public interface f {
        void a();

        void a(android.view.View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
