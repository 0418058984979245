/*
 * Builds the view for one native feed ad inside a frame. prepare reads the placement's template
 * type and, for types 9, 10 and 11, builds a bare frame with a close button; for all other types
 * it inflates a text layout with title, description and call-to-action. It then wires the click
 * listeners. bindAd turns away a view that already has a parent, then lets applyLayout fix the
 * height. Text templates then get their resources and are shown, while close-button templates are
 * marked for deferred rendering and animated. Media enters mediaView as a bitmap or as a ready
 * view, each over a background laid by setupBackground, and mediaBitmap is released with the view.
 */
package ads.nativead.template.listener.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adwidget.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.nativead.core.common.log.Logger;
import ads.nativead.core.common.util.DisplayUtils;
import ads.nativead.template.listener.NativeAdListener;
import ads.nativead.template.listener.base.BaseNativeAdView;
import ads.nativead.template.listener.holder.CommonViewHolder;
import ads.nativead.template.model.AdPlacement;
import ads.nativead.template.model.NativeAd;
import ads.nativead.template.model.image.loader.ADImageLoadListener;

public class FeedTemplateView extends BaseNativeAdView {
    /**
     * templateType is copied from the placement in prepare and then picks the layout in prepare,
     * initViews and applyLayout; adHeight is the pixel height that applyLayout derives from it.
     */
    public int templateType, adHeight;
    public MediaView mediaView;
    public ImageView btnClose;
    public LinearLayout ggLogoLayout;
    public TextView tvTitle, tvCta;
    public ViewGroup rootLayout;
    public TextView tvDescription;
    /**
     * Either an RGB_565 copy made in setImageViewParams or the bitmap handed to the URL load
     * callback; release recycles whichever is held last.
     */
    public Bitmap mediaBitmap;

    /**
     * Static accessors let the anonymous load callbacks in setupBackground read and write this
     * view's fields; the setter returns the same bitmap it stores.
     */
    public static android.graphics.Bitmap setMediaBitmap(FeedTemplateView view, android.graphics.Bitmap bitmap) {
        view.mediaBitmap = bitmap;
        return bitmap;
    }

    public static android.graphics.Bitmap getMediaBitmap(FeedTemplateView view) {
        return view.mediaBitmap;
    }

    /**
     * Both accessors return the same field; the load callbacks use them to stop early once the
     * placement is null.
     */
    public static AdPlacement getAdPlacement(FeedTemplateView view) {
        return view.adPlacement;
    }

    public static AdPlacement adPlacementOf(FeedTemplateView view) {
        return view.adPlacement;
    }


    public FeedTemplateView(Context context, NativeAdListener listener) {
        super(context, listener);
        HexDecryptUtils.decrypt(new byte[]{},
                75);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The bitmap becomes a centre-cropped image filling mediaView, and its width-to-height
        // ratio sizes mediaView: a 1200 by 600 bitmap gives 2.0.
        ImageView ivMediaView = new ImageView(getContext());
        ivMediaView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivMediaView.setImageBitmap(bitmap);
        ivMediaView.setId(R.id.jmg);
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        mediaView.setRatio(ratio);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A mutable RGB_565 copy, not the caller's bitmap, is drawn as the background and is what
        // release later recycles.
        mediaBitmap = bitmap.copy(android.graphics.Bitmap.Config.RGB_565, true);
        // The background goes in before the image so the image, added later to the frame, is drawn
        // above it and its overlay.
        setupBackground(mediaView, mediaBitmap);
        mediaView.addView(ivMediaView, params);
        int childCount11111 = mediaView.getChildCount();
        Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 239),
                Base64DecryptUtils.decrypt(new byte[]{}, 140) + childCount11111);
        // ggLogoLayout is only looked up in initViews, so for close-button templates it stays null
        // here.
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        // The ratio is fixed at 1.6 here, unlike the bitmap path, which takes it from the image.
        mediaView.setRatio(1.6F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DisplayUtils.dp2px(getContext(), 4.0F);
        params.gravity = Gravity.CENTER;
        // A null bitmap from the ad data makes setupBackground fall back to the image URL or a
        // plain colour.
        Bitmap bitmap = adData.getImageBitmap();
        setupBackground(mediaView, bitmap);
        mediaView.addView(view, params);
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void release() {
        // The base release runs first; setting the field to null afterwards makes a second release
        // skip the recycle.
        super.release();
        if (mediaBitmap != null && !mediaBitmap.isRecycled()) {
            mediaBitmap.recycle();
            mediaBitmap = null;
        }
    }

    @Override
    public void bindAd(NativeAd nativeAd) {
        // A view that already sits in a parent is not bound again: the error is logged and
        // recorded on the placement, and nothing is rendered.
        if (getParent() != null) {
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 15),
                    HexDecryptUtils.decrypt(new byte[]{}, 174) + this);
            adPlacement.recordADError(HexDecryptUtils.decrypt(new byte[]{}, 29),
                    HexDecryptUtils.decrypt(new byte[]{}, 232), "", "");
            return;
        }
        // applyLayout sets the height and reports whether the template has text views; only those
        // get resources and showAd.
        if (applyLayout()) {
            setAdResources(nativeAd);
            showAd(nativeAd);
        } else {
            // Close-button templates skip showAd. For them tvCta is never assigned, because only
            // initViews sets it. So the startAnimation below only runs the base animation.
            deferredRender = true;
            if (viewHolder != null) {
                finishPending(viewHolder.getView());
            }
            startAnimation(nativeAd, getTemplateTag());
        }
    }


    public final void initViews() {
        // Inflating with a null parent drops the XML root's layout params; the MATCH_PARENT params
        // given to addView take their place.
        rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.g7e, null);
        addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tvTitle = findViewById(R.id.snk);
        tvDescription = findViewById(R.id.xzb);
        btnClose = findViewById(R.id.pch);
        ggLogoLayout = findViewById(R.id.uad);
        mediaView = findViewById(R.id.tps);
        View llCtaLayout = findViewById(R.id.l2e);
        // The holder records the media and logo ids now; the call-to-action id is added below once
        // the template type has picked which view it is.
        CommonViewHolder holder = new CommonViewHolder(rootLayout);
        holder.setMediaViewId(R.id.tps);
        holder.setLogoViewId(R.id.uad);
        viewHolder = holder;
        // A fixed default label is used unless the ad data supplies a non-empty call-to-action
        // text.
        String ctaText = Base64DecryptUtils.decrypt(new byte[]{}, 213);
        if (!TextUtils.isEmpty(adData.getCtaText())) {
            ctaText = adData.getCtaText();
        }
        // Together with the check below, the title always ends up visible: an empty title is
        // replaced by a fixed default text rather than hidden.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(adData.getTitle());
        } else {
            tvTitle.setVisibility(GONE);
        }
        // The description, unlike the title, is hidden when empty.
        if (!TextUtils.isEmpty(adData.getDescription())) {
            tvDescription.setVisibility(VISIBLE);
            tvDescription.setText(adData.getDescription());
        } else {
            tvDescription.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(adData.getTitle())) {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(Base64DecryptUtils.decrypt(new byte[]{}, 121));
        }
        // Template 4 uses a separate call-to-action view and stretches its container to full
        // width; every other text template uses the other view and wraps it to its content.
        ViewGroup.LayoutParams llCtaLayoutParams = llCtaLayout.getLayoutParams();
        if (templateType == 4) {
            tvCta = findViewById(R.id.qt6);
            holder.setCtaViewId(R.id.qt6);
            llCtaLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            tvCta = findViewById(R.id.i12);
            holder.setCtaViewId(R.id.i12);
            llCtaLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Only the chosen call-to-action view is forced visible; the other keeps whatever
        // visibility the layout gives it.
        tvCta.setVisibility(VISIBLE);
        tvCta.setText(ctaText);
        llCtaLayout.setLayoutParams(llCtaLayoutParams);
        // The close button moves to the right edge only when the placement's label equals one
        // fixed label; a null or empty label keeps the layout's own placement.
        String adLabel = adPlacement.getLabel();
        if (!TextUtils.isEmpty(adLabel)) {
            String targetLabel = Base64DecryptUtils.decrypt(new byte[]{}, 3);
            if (targetLabel.equals(adLabel)) {
                // This cast needs the close button's parent in the inflated layout to be a
                // RelativeLayout. For ALIGN_PARENT_RIGHT, any non-zero second argument counts as
                // true.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnClose.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, btnClose.getId());
            }
        }
    }

    /**
     * Must run after the views are built, since it reads btnClose and tvCta, which stay null until
     * initViews or initCloseButtonLayout assign them.
     */
    public final void setListeners() {
        if (btnClose != null) {
            btnClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only releases this view; the view is not removed from its parent
                    // here.
                    release();
                }
            });
        }
        // Setting a listener, even one with an empty body, makes the whole view clickable, so taps
        // no child takes end here.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // tvCta is only set for text templates, so close-button templates get no download
        // listener.
        if (tvCta != null) {
            setDownloadListener(tvCta);
        }
    }


    // Returns false for the close-button templates (9, 10, 11), which have no text views.
    @Override
    public boolean applyLayout() {
        // Heights are in dp before conversion: 80 for types 1 and 10, 100 for 2 and 11, 120 for 3,
        // 150 for 4, and 50 for type 9 and any other type. Type 11 has no case body, so it keeps
        // the starting 100 and returns false.
        int layoutHeight = 100;
        boolean v = false;
        switch (templateType) {
            case 1:
                tvDescription.setLines(2);
                layoutHeight = 80;
                v = true;
                break;
            case 2:
                tvDescription.setLines(2);
                v = true;
                break;
            case 3:
                tvDescription.setLines(3);
                layoutHeight = 120;
                v = true;
                break;
            case 4:
                tvDescription.setLines(3);
                layoutHeight = 150;
                v = true;
                break;
            case 9:
                layoutHeight = 50;
                break;
            case 10:
                layoutHeight = 80;
                break;
            case 11:
                break;
            // Any type outside 1–4 and 9–11 lands here, and so does 0. Such types went through
            // initViews in prepare, so the text views this case touches exist.
            default:
                tvTitle.setLines(1);
                tvDescription.setLines(1);
                layoutHeight = 50;
                v = true;
                break;
        }
        adHeight = DisplayUtils.dp2px(getContext(), layoutHeight);
        // These params are set while the view still has no parent, which bindAd checks; they take
        // effect when the view is added.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight));
        return v;
    }


    /**
     * Builds the close-button template: a bare frame whose holder knows only the media id, with no
     * text or call-to-action views.
     */
    public final void initCloseButtonLayout() {
        rootLayout = new FrameLayout(getContext());
        addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        CommonViewHolder holder = new CommonViewHolder(rootLayout);
        holder.setMediaViewId(R.id.tps);
        viewHolder = holder;
        int closeSize = DisplayUtils.dp2px(getContext(), 18.0F);
        if (adData.getChaPingAbBtnView() != null) {
            View adView = adData.getChaPingAbBtnView();
            // The ad's view is detached from any old parent before being re-added; a failure here
            // is printed rather than thrown, and adding goes ahead.
            try {
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout backParent = new FrameLayout(getContext());
            // The 2dp wrapper takes over the media id so the holder's media id points at it.
            backParent.setId(R.id.tps);
            int backParentSize = DisplayUtils.dp2px(getContext(), 2.0F);
            FrameLayout.LayoutParams backParentParams = new FrameLayout.LayoutParams(backParentSize, backParentSize);
            backParentParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Both margins are half the close size, so the wrapper's corner sits under the middle
            // of the button: an 18dp button gives 9dp margins.
            backParentParams.topMargin = backParentParams.leftMargin = closeSize / 2;
            backParent.addView(adView);
            rootLayout.addView(backParent, backParentParams);
        }
        btnClose = new ImageView(getContext());
        btnClose.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The close button is added last, so it is drawn above the wrapped ad view.
        rootLayout.addView(btnClose, closeParams);
    }

    @Override
    public void prepare() {
        // The template type must be read before anything is built, since it decides between the
        // two builders and later sizes the view in applyLayout.
        templateType = adPlacement.getTemplateType();
        if (templateType == 9 || templateType == 10 || templateType == 11) {
            initCloseButtonLayout();
        } else {
            initViews();
        }
        // The view joins activeViews before its listeners are set.
        activeViews.add(this);
        setListeners();
    }

    /**
     * Lays a background inside the media view and ends in one of three ways. A given bitmap is
     * shown centre-cropped under an overlay drawable. Failing that, a non-empty image URL gets an
     * empty image and overlay now, filled when the load finishes. Otherwise the view gets a plain
     * colour. Callers add their media after this returns, so it lands on top.
     */
    public final void setupBackground(final MediaView view, Bitmap bitmap) {
        if (bitmap != null) {
            Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 66),
                    Base64DecryptUtils.decrypt(new byte[]{}, 123));
            bitmap.getWidth();
            bitmap.getHeight();
            final ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            //蒙层
            ImageView montView = new ImageView(getContext());
            montView.setScaleType(ImageView.ScaleType.FIT_XY);
            montView.setImageResource(R.drawable.spd);
            view.addView(montView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageMediaUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageMediaUrl)) {
                Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 73),
                        HexDecryptUtils.decrypt(new byte[]{}, 135));
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams ivMediaViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ivMediaViewParams.gravity = Gravity.CENTER;
                view.addView(imageView, ivMediaViewParams);
                //蒙层
                ImageView montView = new ImageView(getContext());
                montView.setScaleType(ImageView.ScaleType.FIT_XY);
                montView.setImageResource(R.drawable.spd);
                view.addView(montView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The load finishes later, so each callback first checks that the placement is
                // still set and does nothing when it is null.
                loadImage(imageMediaUrl, new ADImageLoadListener() {

                    @Override
                    public void onImageLoadFail(String imageUrl, String message) {
                        if (adPlacementOf(FeedTemplateView.this) == null) {
                            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 39),
                                    HexDecryptUtils.decrypt(new byte[]{}, 110));
                            return;
                        }
                        Logger.logInfoWithTag(HexDecryptUtils.decrypt(new byte[]{}, 92),
                                Base64DecryptUtils.decrypt(new byte[]{}, 187) + message);
                        // A failed load leaves the empty image in place and paints the media
                        // view's background a fixed colour.
                        view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 65)));
                    }

                    @Override
                    public void onImageLoadSuccess(String imageUrl, Bitmap bitmap1) {
                        if (getAdPlacement(FeedTemplateView.this) == null) {
                            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 176),
                                    HexDecryptUtils.decrypt(new byte[]{}, 70));
                            return;
                        }
                        // A null bitmap from a load that reports success is handled like a
                        // failure, with a fixed background colour.
                        if (bitmap1 == null) {
                            Logger.logInfoWithTag(HexDecryptUtils.decrypt(new byte[]{}, 189),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 29));
                            view.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
                            return;
                        }
                        Logger.logInfoWithTag(HexDecryptUtils.decrypt(new byte[]{}, 147),
                                Base64DecryptUtils.decrypt(new byte[]{}, 23));
                        // The loaded bitmap replaces the view's held bitmap, so release later
                        // recycles this one.
                        setMediaBitmap(FeedTemplateView.this, bitmap1);
                        imageView.setImageBitmap(getMediaBitmap(FeedTemplateView.this));
                    }
                });
            } else {
                Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 150),
                        HexDecryptUtils.decrypt(new byte[]{}, 84));
                view.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 12)));
            }
        }
        Logger.logInfoWithTag(HexDecryptUtils.decrypt(new byte[]{}, 114),
                HexDecryptUtils.decrypt(new byte[]{}, 179));
    }


    @Override
    public String getTemplateTag() {
        // The fixed tag that bindAd passes as the second argument of startAnimation for
        // close-button templates.
        return Base64DecryptUtils.decrypt(new byte[]{}, 241);
    }

    @Override
    public void startAnimation(NativeAd nativeAd, String imageUrl) {
        // The base animation always runs; the pulse below needs a call-to-action view, which only
        // text templates have.
        super.startAnimation(nativeAd, imageUrl);
        if (tvCta == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator takes the call-to-action from full size down to 0.8 and back. The set
        // gives both a 1000 ms duration, they play together, and they repeat without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvCta, HexDecryptUtils.decrypt(new byte[]{}, 67), 1.0f, 0.8f, 1.0f);
        ObjectAnimator otherAnimator = ObjectAnimator.ofFloat(tvCta, HexDecryptUtils.decrypt(new byte[]{}, 9), 1.0f, 0.8f, 1.0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        otherAnimator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000L);
        animatorSet.play(animator).with(otherAnimator);
        // The set is kept in ctaAnimatorSet, a base-class field, before it starts.
        ctaAnimatorSet = animatorSet;
        animatorSet.start();
    }

}
