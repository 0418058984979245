/*
 * Drives the overlay of an interstitial video ad. bindViews inflates the template once, finds the
 * controls, wires their clicks and registers this object as the video view's listener. Video
 * events then update the countdown and mute toggle and are forwarded to videoCallback.
 * DecryptUtils fills texts and icon and needs bindViews first. The video ending, a countdown skip
 * and the close button all stop the video. Some paths also release it and report to the callback.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.interstitial.NativeAdView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.tracker.AdEventTracker;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.ServerClock;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.ui.SdkEvent;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.AbstractAdController;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.GameSdkFacade;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.SizeParser;

public class InterstitialVideoController implements a_2.u8975u6b1au8070u8975u8975u77d8_2 {
    /**
     * Set through setVideoCallback and may be null; every forward checks it first, and clicks read
     * it at tap time, so a callback set after bindViews still receives them.
     */
    public InterstitialVideoView.d_2 videoCallback;
    public TextView mAdMarkView;
    /**
     * Mute toggle view; applyMute keeps it selected while sound plays, and e() hides it.
     */
    public ImageView instance;
    public View mInterstitialView;
    /**
     * mDuration and mCurrentPosition hold the latest values from the progress callback;
     * canShowSkip reads both.
     */
    public long mDuration;
    public TextView mButtonView;
    public ImageView convert;
    public ViewGroup mContainerView;
    public TextView mBrandView;
    public ImageView mCloseButton;
    public TextView mSummaryView;
    public TextView mCountdownView;
    public long mCurrentPosition;
    public Context mContext;
    public InterstitialVideoView mVideoView;
    public BaseAdInfo mContent;
    public AdEventTracker<BaseAdInfo> mEventReporter;

    public InterstitialVideoController(Context context, InterstitialVideoView interstitialVideoView, BaseAdInfo baseAdInfo) {
        this.mContext = context;
        this.mVideoView = interstitialVideoView;
        this.mContent = baseAdInfo;
        // The reporter is used here only to report the SKIP event from the countdown tap.
        this.mEventReporter = new AdEventTracker<>(this.mContext, Base64DecryptUtils.decrypt(new byte[]{}, 10));
    }

    @Override
    public void a() {
    }

    @Override
    public void onVideoStart() {
        // Resetting the position makes canShowSkip's 5000 threshold start over on each start.
        this.mCurrentPosition = 0L;
        if (this.videoCallback != null) {
            this.videoCallback.onVideoStart();
        }
    }

    @Override
    public void a(int i, int i2) {
        String str2;
        // When this check is true, progress is ignored entirely: position, duration and countdown
        // text keep their previous values.
        if (GameSdkFacade.keywords(this.mContent)) {
            return;
        }
        this.mCurrentPosition = i;
        this.mDuration = i2;
        // Remaining playback time in whole seconds
        int round = (int) Math.round(Math.max(i2 - i, 0) / 1000.0d);
        // Example: i=3200, i2=15000 gives 11800/1000 = 11.8, rounded to 12, so the text is "12". A
        // position past the duration is clamped to 0 by the max call.
        String valueOf = String.valueOf(Math.round(round));
        if (canShowSkip()) {
            // A decrypted suffix is appended to the count only while skipping is allowed, so the
            // same view shows either a plain countdown or a skippable one.
            str2 = valueOf + Base64DecryptUtils.decrypt(new byte[]{}, 192);
        } else {
            str2 = valueOf;
        }
        this.mCountdownView.setText(str2);
    }

    @Override
    public void onVideoEnd() {
        finishPending();
    }

    public final void finishPending() {
        // With skip mode 0 and the check false, the video is stopped and hidden and the callback's
        // a() runs, the same path as the close button, without onVideoEnd or release; any other
        // case goes through handleVideoEnd.
        int skipMode = BaseAdInfo.getSkipMode(this.mContent, 5);
        if (skipMode == 0 && !GameSdkFacade.keywords(this.mContent)) {
            if (this.mVideoView != null) {
                this.mVideoView.k();
                this.mVideoView.setVisibility(View.GONE);
            }
            if (this.videoCallback != null) {
                this.videoCallback.a();
                return;
            }
            return;
        }
        handleVideoEnd();
    }

    @Override
    public void b() {
        handleVideoEnd();
    }

    @Override
    public void b(boolean z) {
        applyMute(z);
    }

    @Override
    public void e() {
        if (this.instance != null) {
            this.instance.setVisibility(View.GONE);
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void onVideoPause() {
        if (this.videoCallback != null) {
            this.videoCallback.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (this.videoCallback != null) {
            this.videoCallback.onVideoResume();
        }
    }

    public final void handleVideoEnd() {
        if (this.videoCallback != null) {
            // onVideoEnd is sent before releaseVideo. When rewardAutoSkip is set, a(null) follows;
            // the null argument sets it apart from the view passed on clicks.
            this.videoCallback.onVideoEnd();
        }
        releaseVideo();
        if (this.mContent.rewardAutoSkip() && this.videoCallback != null) {
            this.videoCallback.a(null);
        }
    }

    /**
     * Writes into the views found by bindViews, so calling it first throws NullPointerException.
     * The icon is loaded only when a local path is set; the decoded file is passed through
     * BitmapUtil.a with a size from SdkEvent.DECODE_TABLE(mContext, 30).
     */
    public void DecryptUtils(BaseAdInfo baseAdInfo) {
        this.mBrandView.setText(baseAdInfo.getBrand());
        this.mSummaryView.setText(baseAdInfo.getSummary());
        this.mButtonView.setText(baseAdInfo.getButtonName());
        this.mAdMarkView.setText(baseAdInfo.getAdMark());
        ServerClock.truncateTextWhenLaidOut(this.mButtonView);
        String iconLocalPath = baseAdInfo.getIconLocalPath();
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap bitmap = BitmapUtil.a(BitmapFactory.decodeFile(iconLocalPath, SdkEvent.ENCODE_TABLE()), SdkEvent.DECODE_TABLE(this.mContext, 30), BitmapUtil.HalfType.ALL);
            this.convert.setImageBitmap(bitmap);
        }
    }

    public final void banners(View view, View.OnClickListener onClickListener) {
        // Tolerates a null view, which findViewWithClickArea may return for a template without
        // that element.
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final View.OnClickListener createClickListener() {
        // A new listener is made for each view; each passes the tapped view to
        // videoCallback.a(view).
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InterstitialVideoController.this.videoCallback != null) {
                    InterstitialVideoController.this.videoCallback.a(view);
                }
            }
        };
    }

    public void applyMute(boolean z) {
        // Requires bindViews to have run, since it dereferences the toggle view.
        this.mVideoView.setMute(z);
        this.instance.setSelected(!z);
    }

    public final boolean canShowSkip() {
        if (GameSdkFacade.keywords(this.mContent)) {
            return false;
        }
        if (this.mContent != null) {
            // The last argument is true once the position passes 5000; for example, position 6000
            // passes true and position 3000 passes false.
            return this.mContent.isShowSkipButton(this.mCurrentPosition, this.mDuration, 5, ((double) this.mCurrentPosition) > 5000.0d);
        }
        return false;
    }

    public void bindViews(ViewGroup viewGroup) {
        // Inflation happens only once; later calls, even with another parent, change nothing.
        if (this.mInterstitialView == null) {
            View inflateView = ServerClock.inflateView(this.mContext, AbstractAdController.getTemplateLayout(this.mContent.getTemplateType()), viewGroup);
            this.mInterstitialView = inflateView;
            this.mContainerView = (ViewGroup) ServerClock.findViewWithClickArea(inflateView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 230)), ClickAreaType.TYPE_OTHER);
            this.mCountdownView = (TextView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 237)), ClickAreaType.TYPE_COUNTDOWN);
            this.instance = (ImageView) ServerClock.findViewById(this.mInterstitialView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 4)));
            this.mBrandView = (TextView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 145)), ClickAreaType.TYPE_BRAND);
            this.mSummaryView = (TextView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 221)), ClickAreaType.TYPE_SUMMARY);
            this.mAdMarkView = (TextView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 90)), ClickAreaType.TYPE_ADMARK);
            this.mButtonView = (TextView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(HexDecryptUtils.decrypt(new byte[]{}, 251)), ClickAreaType.TYPE_BUTTON);
            this.convert = (ImageView) ServerClock.findViewWithClickArea(this.mInterstitialView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 184)), ClickAreaType.TYPE_ICON);
            this.mCloseButton = (ImageView) ServerClock.findViewById(this.mInterstitialView, SizeParser.getResourceId(Base64DecryptUtils.decrypt(new byte[]{}, 137)));
            this.instance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the video view's current mute flag f, so the toggle always mirrors the
                    // player rather than its own state.
                    InterstitialVideoController.this.applyMute(!InterstitialVideoController.this.mVideoView.f);
                }
            });
            this.mCountdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the countdown skips and reports SKIP while skipping is allowed;
                    // otherwise it counts as an ad click.
                    if (InterstitialVideoController.this.canShowSkip()) {
                        InterstitialVideoController.this.finishPending();
                        InterstitialVideoController.this.mEventReporter.reportEvent(AdEvent.SKIP, InterstitialVideoController.this.mContent);
                    } else if (InterstitialVideoController.this.videoCallback != null) {
                        InterstitialVideoController.this.videoCallback.a(view);
                    }
                }
            });
            this.mCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing stops and hides the video and calls a() without onVideoEnd or
                    // releaseVideo, unlike handleVideoEnd.
                    InterstitialVideoController.this.mVideoView.k();
                    InterstitialVideoController.this.mVideoView.setVisibility(View.GONE);
                    if (InterstitialVideoController.this.videoCallback != null) {
                        InterstitialVideoController.this.videoCallback.a();
                    }
                }
            });
            // Registration comes after the views are found, because progress callbacks write to
            // mCountdownView.
            this.mVideoView.setOnVideoAdListener(this);
            banners(this.mContainerView, createClickListener());
            banners(this.mBrandView, createClickListener());
            banners(this.mSummaryView, createClickListener());
            banners(this.mAdMarkView, createClickListener());
            banners(this.mButtonView, createClickListener());
            banners(this.convert, createClickListener());
        }
    }

    public final void releaseVideo() {
        // While the GameSdkFacade check is true, the video is neither stopped nor released here.
        if (this.mVideoView != null && !GameSdkFacade.keywords(this.mContent)) {
            this.mVideoView.k();
            this.mVideoView.p();
        }
    }

    public void setVideoCallback(InterstitialVideoView.d_2 videoCallback2) {
        this.videoCallback = videoCallback2;
    }
}
