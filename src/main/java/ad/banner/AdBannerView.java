/*
 * Renders an ad banner as a FrameLayout. setAdInfo picks a layout from the ad's template type,
 * inflates it into this view and binds its children and click listeners. It then decodes the ad's
 * local image off the main thread and fills either a single picture or a two-page flipper with
 * summary, logo and button effects. Touches seen in onInterceptTouchEvent are stored in one
 * BannerClickInfo, which the click listeners from getBannerViewClickListener hand to the
 * ViewListener at click time. The listener must be set before setAdInfo to hear onError for a
 * missing image path; release stops the flipping and the button animation.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adlib.mobile.sdk.internal.core.util.ViewHelper;
import adlib.mobile.sdk.internal.core.util.MainThreadUtils;
import adlib.mobile.sdk.internal.core.util.ui.NightModeUtils;
import adlib.mobile.sdk.internal.core.util.MainHandlerHolder;
import adlib.mobile.sdk.internal.core.util.BackgroundExecutor;
import adlib.mobile.sdk.internal.core.util.Logger2;
import adlib.mobile.sdk.internal.core.util.ResourceUtils;
import adlib.mobile.sdk.internal.core.util.image.ImageDecodeConfig;
import adsdk.internal.core.base.common.event.BannerClickInfo;

public final class AdBannerView extends FrameLayout {
    /**
     * The ad being shown; read when views are filled and by isTemplateTextMode, so setAdInfo must
     * run before either.
     */
    private BaseAdInfo adInfo;
    private Context context;
    /**
     * Layout resource chosen in setAdInfo; the mode checks compare against it, and it stays 0
     * until then.
     */
    private int layoutId = 0;
    private ImageView closeButton;
    /**
     * -1 means not yet read; filled on the first intercepted touch from this view's context.
     */
    private int touchSlop = -1;
    /**
     * Wall-clock time of the latest ACTION_DOWN, used at ACTION_UP to measure how long the press
     * lasted.
     */
    private long touchDownTime;
    /**
     * Replaced on each ACTION_DOWN; starts as an empty record so a click before any touch still
     * passes a non-null record.
     */
    private BannerClickInfo touchRecord = new BannerClickInfo();
    /**
     * Bound only for non-image layouts, so it is null in image mode, which release allows for.
     */
    private ViewFlipper flipper;
    private ImageView forwardView;
    private ViewGroup bannerRoot;
    private ImageView pictureView;
    private TextView summaryView;
    /**
     * Null in image mode; the close-mode and template-text steps use it unchecked, but only from
     * the non-image branch.
     */
    private TextView actionButton;
    private ImageView logoView;
    private TextView adMarkView;
    private ViewGroup layoutRoot;
    /**
     * Optional; every callback site checks it for null.
     */
    private ViewListener viewListener;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        // the banner shows no app icon: its template's default layout
        layoutId = BannerAdTemplateType.typeOf(adInfo).getLayoutId(false);
        // layoutRoot is the tree bindViews and showBannerText search, so it must be assigned
        // before bindViews.
        layoutRoot = (ViewGroup) ViewHelper.inflateView(context, layoutId, this);
        bindViews();

        String imgLocalPath = adInfo.getImgLocalPath();
        // A null or empty path reports the error at once; showView is not called, so visibility
        // stays as it was.
        if (TextUtils.isEmpty(imgLocalPath)) {
            notifyError();
            return;
        }
        setImage(imgLocalPath);
    }

    // Decodes the image in the background, then fills the views on the posting thread.
    private void setImage(final String imagePath) {
        BackgroundExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null when the file can't be decoded; that null is passed on
                // to the views as is and showView still runs.
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, ImageDecodeConfig.getDecodeOptions());
                // Views may only be touched on the main thread, so filling is posted back there.
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageMode()) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{},251), HexDecryptUtils.decrypt(new byte[]{},40));
                            pictureView.setImageBitmap(bitmap);
                            adMarkView.setText(adInfo.getAdMark());
                        } else {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},89), HexDecryptUtils.decrypt(new byte[]{},47));
                            // Cleared first so filling again does not stack extra pages.
                            flipper.removeAllViews();
                            // Two pages with the same bitmap, each tagged as a picture click area
                            // and given the banner listener, so a click on either page reports the
                            // touch record.
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView =
                                        (ImageView) ViewHelper.inflateWithClickArea(context, ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{},70)), ClickAreaType.TYPE_PICTURE);
                                imageView.setImageBitmap(bitmap);
                                imageView.setOnClickListener(getBannerViewClickListener());
                                flipper.addView(imageView);
                            }
                            // The flipper switches page every 3000 ms until release stops it.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            adMarkView.setText(adInfo.getAdMark());
                            // The summary colour resource is chosen by night mode and resolved by
                            // name through ResourceUtils.
                            summaryView.setTextColor(getResources().getColor(
                                    ResourceUtils.getColorId(
                                            NightModeUtils.isNightMode(getContext()) ?
                                                    HexDecryptUtils.decrypt(new byte[]{},158) :
                                                    Base64DecryptUtils.decrypt(new byte[]{},87))));
                            summaryView.setText(adInfo.getSummary());
                            // The two text steps test layoutId against different layouts, while
                            // hideLogoAndAnimate tests the ad's template type instead.
                            showBannerTextIfPictureMode();
                            showBannerTextIfCloseMode();
                            hideLogoAndAnimate();
                        }
                        // Reached from both branches, once the views are filled.
                        showView();
                    }
                });
            }
        });
    }

    /**
     * Makes the banner visible and tells the listener it is ready; also callable from outside.
     */
    public void showView() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{},182), Base64DecryptUtils.decrypt(new byte[]{},10));
        setVisibility(VISIBLE);
        if (viewListener != null) {
            viewListener.onViewReady(this);
        }
    }

    // Records touch coordinates; the view's screen position is stored only for taps.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        // getAction is compared directly, so pointer-indexed actions of multi-touch match neither
        // branch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
            touchRecord = new BannerClickInfo();
            touchRecord.x = (int) ev.getX();
            touchRecord.y = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Release coordinates go into exitGameFallback and finishPending, alongside the press
            // coordinates in x and y.
            touchRecord.exitGameFallback = (int) ev.getX();
            touchRecord.finishPending = (int) ev.getY();

            // The view's size at release is recorded with every gesture, tap or not.
            touchRecord.width = getWidth();
            touchRecord.height = getHeight();

            // Example: slop 24 px, down (100,40), up (110,45) after 80 ms with a 100 ms tap
            // timeout gives deltas 10 and 5, all under the limits, so it counts as a tap.
            float deltaX = Math.abs(touchRecord.exitGameFallback - touchRecord.x);
            float deltaY = Math.abs(touchRecord.finishPending - touchRecord.y);
            float deltaTime = Math.abs(System.currentTimeMillis() - touchDownTime);
            // Strict comparisons: moving exactly touchSlop pixels is not a tap, and for non-taps
            // cacheBitmap and DecryptUtils keep whatever the fresh record holds.
            if (deltaX < touchSlop && deltaY < touchSlop && deltaTime < ViewConfiguration.getTapTimeout()) {
                int[] tapLocation = new int[2];
                getLocationOnScreen(tapLocation);
                touchRecord.cacheBitmap = tapLocation[0];
                touchRecord.DecryptUtils = tapLocation[1];
            }
        }
        // Defers to the superclass, so the gesture is only observed. ACTION_UP arrives here only
        // while a child is handling the touch, which the clickable children provide.
        return super.onInterceptTouchEvent(ev);
    }

    private void bindViews() {
        View targetView;
        // Non-image layouts bind summary, flipper, button and logo; image layouts bind only the
        // picture, leaving the other fields null.
        if (!isImageMode()) {
            summaryView = (TextView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{},237)), ClickAreaType.TYPE_SUMMARY);
            flipper = (ViewFlipper) ViewHelper.findViewById(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},3)));
            actionButton = (TextView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{},35)), ClickAreaType.TYPE_BUTTON);
            logoView = (ImageView) ViewHelper.findViewById(layoutRoot, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{},179)));
            // Glide loads a local drawable resource into the logo view.
            Glide.with(context).load(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{},37))).into(logoView);
            bindClickListener(summaryView, getBannerViewClickListener());
            targetView = actionButton;
        } else {
            targetView = pictureView = (ImageView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},180)), ClickAreaType.TYPE_PICTURE);
        }
        // The summary and this target each get their own banner listener; bindClickListener skips
        // a target the layout lacks.
        bindClickListener(targetView, getBannerViewClickListener());

        // These views are looked up in both modes; any may be absent, and null ones simply get no
        // listener.
        bannerRoot = (ViewGroup) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},26)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},84)), ClickAreaType.TYPE_ADMARK);
        closeButton = (ImageView) ViewHelper.findViewById(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},163)));
        forwardView = (ImageView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{},48)), ClickAreaType.TYPE_FORWARD);
        bindClickListener(bannerRoot, getBannerViewClickListener());
        bindClickListener(adMarkView, getBannerViewClickListener());
        bindClickListener(forwardView, getBannerViewClickListener());
        // The close button gets its own listener that calls onClose and passes no touch record.
        bindClickListener(closeButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });
    }

    private void showBannerText() {
        // Looked up on each call rather than kept in a field; a layout without this view skips the
        // step.
        TextView bannerTextView = (TextView) ViewHelper.findViewWithClickArea(layoutRoot, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{},224)), ClickAreaType.TYPE_BUTTON);
        if (bannerTextView != null) {
            bannerTextView.setText(adInfo.getBannerText());
            bannerTextView.setOnClickListener(getBannerViewClickListener());
            ViewHelper.truncateTextWhenLaidOut(bannerTextView);
        }
    }

    /**
     * Returns a new listener on each call; it reads touchRecord when clicked, so it reports the
     * latest gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onClick(v, touchRecord);
                }
            }
        };
    }

    private void bindClickListener(View view, OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    private void showBannerTextIfPictureMode() {
        if (isPictureMode()) {
            showBannerText();
        }
    }

    private void showBannerTextIfCloseMode() {
        if (isCloseMode()) {
            showBannerText();
            // One second after the banner text appears, the action button switches to white text
            // and another background.
            MainHandlerHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setBackgroundResource(
                            ResourceUtils.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{},13)));
                }
            }, 1000);
        }
    }

    private boolean isCloseMode() {
        // Mode checks resolve the layout id by name on every call instead of caching it.
        return layoutId == ResourceUtils.getLayoutId(Base64DecryptUtils.decrypt(new byte[]{},50));
    }

    private boolean isPictureMode() {
        return layoutId == ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{},179));
    }

    private void hideLogoAndAnimate() {
        if (isTemplateTextMode()) {
            logoView.setVisibility(GONE);
            actionButton.startAnimation(
                    AnimationUtils.loadAnimation(
                            getContext(), ResourceUtils.getAnimId(Base64DecryptUtils.decrypt(new byte[]{},86))));
        }
    }

    private boolean isTemplateTextMode() {
        // Unlike the layout checks, this compares the ad's template type string.
        return adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{},160));
    }

    private boolean isImageMode() {
        return layoutId == ResourceUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{},20));
    }

    /**
     * Logs and tells the listener; also public so callers can report errors from outside.
     */
    public void notifyError() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},123), HexDecryptUtils.decrypt(new byte[]{},189));
        if (viewListener != null) {
            viewListener.onError();
        }
    }

    public void release() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{},201), HexDecryptUtils.decrypt(new byte[]{},205));
        // Both fields exist only for non-image layouts, and not before setAdInfo, hence the null
        // checks.
        if (flipper != null) {
            flipper.stopFlipping();
        }
        if (actionButton != null) {
            actionButton.clearAnimation();
        }
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Null before setAdInfo or when the layout lacks this view.
     */
    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    /**
     * Returns the action button, which is null in image mode.
     */
    public TextView getDownLoadView() {
        return actionButton;
    }

    /**
     * onClick receives the clicked view and the shared touch record; onClose comes from the close
     * button, onError from notifyError and onViewReady from showView.
     */
    public interface ViewListener {
        void onClick(View view, BannerClickInfo touchSdkEvent);

        void onClose();

        void onError();

        void onViewReady(AdBannerView view);
    }
}
