/*
 * Countdown and mute overlay attached to the a_2 passed in. initView inflates the layout once,
 * finds the countdown text and the mute button, and registers this object as the a_2's listener.
 * From then on a(current, total) updates the remaining seconds and appends a suffix when the ad
 * allows skipping. onVideoStart and onVideoEnd toggle finishPending, which isSkippable combines
 * with the playback position.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ServerClock;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.SizeParser;

public class VideoCountdownOverlay implements View.OnClickListener, a_2.u8975u6b1au8070u8975u8975u77d8_2 {
    public Context appContext;
    /**
     * The a_2 this overlay listens to. Its setMute, getAdInfo, field f and setOnVideoAdListener
     * are used here.
     */
    public a_2 context;

    /**
     * Inflated root, null until initView; initView checks it to run its setup only once.
     */
    public View banners;
    /**
     * The countdown text view, found in initView; the button below is the mute control.
     */
    public TextView cacheBitmap;
    /**
     * Mute button, found in initView. Its selected state is the opposite of the mute flag.
     */
    public ImageView DecryptUtils;

    /**
     * Last position from a(int, int), in milliseconds given the division by 1000 for seconds.
     * isSkippable compares it with 30000.
     */
    public long classLookup;
    /**
     * Last total duration from a(int, int), passed with the position to isShowSkipButton.
     */
    public long exitGameFallback;
    /**
     * True between onVideoEnd and the next onVideoStart.
     */
    public boolean finishPending;

    public VideoCountdownOverlay(Context context, a_2 adVideoView) {
        this.appContext = context;
        this.context = adVideoView;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int currentTime, int totalTime) {
        this.classLookup = currentTime;
        this.exitGameFallback = totalTime;
        // Remaining seconds, rounded to the nearest. For example, total 15000 and current 4400
        // leave 10600 ms, which is 10.6 s and is shown as 11. A position past the end clamps to 0.
        String countdownText = Math.round((double) Math.round(Math.max(totalTime - currentTime, 0) / 1000.0))
                + Base64DecryptUtils.decrypt(new byte[]{},226);


        // canShowSkip runs after both fields above are updated, so it judges the current position.
        countdownText = canShowSkip() ? countdownText +
                Base64DecryptUtils.decrypt(new byte[]{},28) : countdownText;
        // cacheBitmap must already be set by initView; before that, this call throws.
        this.cacheBitmap.setText(countdownText);
    }

    @Override
    public void b() {
    }

    @Override
    public void b(boolean isMute) {
        this.setMuteState(isMute);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        // The null check covers a call that arrives before initView.
        if (this.DecryptUtils != null) {
            this.DecryptUtils.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the view whose id is looked up here toggles mute. The new state is the opposite of
        // the a_2's field f.
        if (view.getId() == SizeParser.finishPending(Base64DecryptUtils.decrypt
                (new byte[]{},63))) {
            this.setMuteState(!this.context.f);
        }
    }

    @Override
    public void onVideoEnd() {
        this.finishPending = true;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoStart() {
        this.finishPending = false;
    }

    /**
     * False without an a_2 or ad info. Otherwise the ad info decides from the stored position and
     * duration, two values of 30 and false.
     */
    public boolean canShowSkip() {
        if (this.context == null) {
            return false;
        } else {
            BaseAdInfo adInfo = this.context.getAdInfo();
            if (adInfo == null) {
                return false;
            } else {
                return adInfo.isShowSkipButton(this.classLookup, this.exitGameFallback, 30L, 30L, false);

            }
        }
    }

    /**
     * Only the countdown text receives the listener, and before initView the call does nothing.
     */
    public void setClickListener(View.OnClickListener listener) {
        if (this.cacheBitmap != null) {
            this.cacheBitmap.setOnClickListener(listener);
        }

    }

    /**
     * The banners check makes every later call a no-op, so the listeners are registered only once.
     */
    public void initView(ViewGroup parent) {
        if (this.banners == null) {
            this.banners = ServerClock.inflateView(this.appContext, SizeParser
                    .getResourceId(Base64DecryptUtils.decrypt(new byte[]{},154))
                    , parent);
            // The countdown view is looked up with TYPE_COUNTDOWN as its click area.
            this.cacheBitmap = (TextView) ServerClock.findViewWithClickArea(this.banners
                    , SizeParser.finishPending(Base64DecryptUtils.decrypt
                            (new byte[]{},76)), ClickAreaType.TYPE_COUNTDOWN);
            this.DecryptUtils = (ImageView) ServerClock
                    .findViewById(this.banners, SizeParser.finishPending
                            (Base64DecryptUtils.decrypt(new byte[]{},166)));

            // This overlay handles mute clicks, and the a_2 reports playback events back to it.
            this.DecryptUtils.setOnClickListener(this);
            this.context.setOnVideoAdListener(this);
        }

    }

    /**
     * Mutes or unmutes the a_2 and marks the button selected while sound is on. Needs initView to
     * have run first.
     */
    public void setMuteState(boolean needToMute) {
        this.context.setMute(needToMute);
        this.DecryptUtils.setSelected(!needToMute);
    }

    // Skippable once the video has ended or after 30 seconds of playback.
    public boolean isSkippable() {
        // For example, before the end event a position of 29999 gives false and 30000 gives true.
        return this.finishPending || this.classLookup >= 30000L;
    }

}
