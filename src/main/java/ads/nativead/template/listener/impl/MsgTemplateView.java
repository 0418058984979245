/*
 * Builds a message-style native ad whose layout depends on a template style value from 0 to 6.
 * exitGameFallback is the build step: selectLayout picks the layout from
 * DecryptUtils.getTemplateStyle, the screen size is read in pixels, the layout is inflated into
 * actionButton, and the child views, binder ids and texts are set up while the close button stays
 * hidden. applyLayout then sizes and places the whole view from three configured integers and
 * applies style-specific text and child sizes. setImageViewParams or setMediaViewParams fills
 * mediaView through setupBackground, and bindData shows the close button, at once or after a
 * delay. The close button calls calculateInSampleSize, which runs the base teardown and recycles
 * cacheLookupPending.
 */
package ads.nativead.template.listener.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.adview.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.nativead.base.template.image.ImageLoader;
import ads.nativead.base.template.ui.DisplayUtils;
import ads.nativead.base.template.util.Logger;
import ads.nativead.template.base.AdAgent;
import ads.nativead.template.listener.AdViewBinder;
import ads.nativead.template.listener.listener.BaseTemplateView;

public class MsgTemplateView extends BaseTemplateView {
    /**
     * Root of the inflated layout; every child view below is looked up inside it.
     */
    public ViewGroup actionButton;

    public ImageView closeButton;
    /**
     * The nhq TextView, which shows the description, or the title when there is no description.
     */
    public TextView backgroundView;
    /**
     * The i12 TextView, which shows the button text and is bound as the call-to-action.
     */
    public TextView contentView;
    /**
     * The ijt ImageView, which shows the icon loaded from adData.getIconUrl.
     */
    public ImageView titleView;
    /**
     * The title_text TextView, which shows the title.
     */
    public TextView decodeBytes;
    public MediaView mediaView;
    public LinearLayout ggLogoLayout;

    /**
     * Final pixel size of the ad and its left and top margins, as computed by applyLayout and
     * written to the extras.
     */
    public int adWidth, adHeight;
    public int leftMargin, defaultOrderHandler;
    /**
     * Screen height (orderListener) and width (channelCallback) in pixels, read in
     * exitGameFallback.
     */
    public int orderListener, channelCallback;
    public int layoutResId;

    /**
     * Template style chosen by selectLayout; it is always 0 to 6 after that call.
     */
    public int calculatePowerOfTwo;
    /**
     * Bitmap owned by this view; calculateInSampleSize recycles it.
     */
    public Bitmap cacheLookupPending;

    public MsgTemplateView(Context context, BaseTemplateView AdSdkBridge) {
        super(context, AdSdkBridge);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView innerImageView = new ImageView(getContext());
        innerImageView.setScaleType(ScaleType.FIT_CENTER);
        innerImageView.setImageBitmap(bitmap);
        innerImageView.setId(R.id.jmg);

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // If either side is below 150 px the image keeps its own size, centred, e.g. 120x400 stays
        // 120x400; 400x300 fills mediaView with FIT_CENTER.
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            layoutParams.width = bitmapWidth;
            layoutParams.height = bitmapHeight;
        }

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 45) + calculatePowerOfTwo + Base64DecryptUtils.decrypt(new byte[]{}, 214) + mediaView.getRatio());
        // The mutable RGB_565 copy is drawn CENTER_CROP behind the FIT_CENTER image, so the space
        // left by fit-centering shows the cropped copy.
        this.cacheLookupPending = bitmap.copy(Config.RGB_565, true);
        setupBackground(mediaView, cacheLookupPending);

        // Added after the background so it draws above it.
        mediaView.addView(innerImageView, layoutParams);
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void setMediaViewParams(View videoView) {
        // The video keeps its own height, centred, over the cover bitmap's background; it does not
        // stretch to fill mediaView.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setupBackground(mediaView, adData.getCoverBitmap());
        mediaView.addView(videoView, layoutParams);
        setGGLogo(ggLogoLayout);
    }

    public final void setupClickListeners() {
        // Consumes clicks on the ad area
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Closing goes through calculateInSampleSize, which runs the base teardown and then
        // recycles the bitmap.
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                calculateInSampleSize();
            }
        });

        // findViewById returns null when the chosen layout lacks i12, so the listener is only set
        // up when the view exists.
        if (contentView != null) {
            setDownloadListener(contentView);
        }
    }

    /**
     * Three cases. A given bitmap is added at once as a CENTER_CROP image under the spd mask. With
     * only a URL, an empty centred image view and the mask are added, and the image is filled in
     * once loading finishes. With neither, the container just gets a background colour.
     */
    public final void setupBackground(final MediaView bannerContainer, final Bitmap bitmap) {
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            ImageView backgroundImageView = createImageView(getContext(), bitmap);
            backgroundImageView.setScaleType(ScaleType.CENTER_CROP);

            FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(backgroundImageView, backgroundLayoutParams);

            ImageView borderImageView = new ImageView(getContext());
            borderImageView.setScaleType(ScaleType.FIT_XY);
            borderImageView.setImageResource(R.drawable.spd);

            FrameLayout.LayoutParams borderLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bannerContainer.addView(borderImageView, borderLayoutParams);
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView loadedImageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageLayoutParams.gravity = Gravity.CENTER;
                bannerContainer.addView(loadedImageView, imageLayoutParams);

                ImageView borderImageView = new ImageView(getContext());
                borderImageView.setScaleType(ScaleType.FIT_XY);
                borderImageView.setImageResource(R.drawable.spd);

                FrameLayout.LayoutParams borderLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bannerContainer.addView(borderImageView, borderLayoutParams);

                loadImage(imageUrl, new ImageLoader.Callback() {
                    @Override
                    public void onImageFailed(String imageUrl, String failReason) {
                        // Without DecryptUtils the failure is only logged; the container keeps no
                        // colour.
                        if (DecryptUtils == null) {
                            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 162));
                            return;
                        }

                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 227) + failReason);
                        bannerContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 105)));
                    }

                    @Override
                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                        if (DecryptUtils == null) {
                            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 232));
                            return;
                        }

                        // A load that returns no bitmap falls back to a solid background colour.
                        if (bitmap == null) {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 61));
                            bannerContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 10)));
                            return;
                        }

                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 97));
                        // Storing the loaded bitmap in cacheLookupPending lets
                        // calculateInSampleSize recycle it.
                        MsgTemplateView.this.cacheLookupPending = bitmap;
                        loadedImageView.setImageBitmap(cacheLookupPending);
                    }
                });
            } else {
                bannerContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 111)));
            }
        }

        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 11));
    }

    @Override
    public void calculateInSampleSize() {
        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 90) + DecryptUtils.getAdId());
        // The base teardown runs before the bitmap is recycled. The field is set to null so a
        // repeat call skips the recycle.
        super.calculateInSampleSize();

        if (cacheLookupPending != null && !cacheLookupPending.isRecycled()) {
            cacheLookupPending.recycle();
            this.cacheLookupPending = null;
        }
    }

    @Override
    public boolean applyLayout() {
        try {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 227) + DecryptUtils.getAdId());
            // The three config values are width, left margin and top offset. A missing or
            // non-numeric value makes parseInt throw, which lands in the outer catch and returns
            // false.
            this.adWidth = Integer.parseInt(DecryptUtils.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 128)));
            this.leftMargin = Integer.parseInt(DecryptUtils.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 225)));
            this.defaultOrderHandler = Integer.parseInt(DecryptUtils.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 253)));
            // If the ad would run past the bottom of the screen, the width shrinks to fit and the
            // ad is centred again. For example, on a 1080x1600 screen with width 1000 and top 800,
            // 1800 > 1600, so the width becomes 800 and the left margin (1080 - 800) / 2 = 140.
            if (adWidth + defaultOrderHandler > orderListener) {
                this.adWidth = orderListener - defaultOrderHandler;
                this.leftMargin = (channelCallback - adWidth) / 2;
            } else if (defaultOrderHandler > orderListener) {
                // Reports the event and returns false before any layout params are applied.
                DecryptUtils.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 122), "", "");
                layoutApplied = false;
                return false;
            }

            // The ad starts square; only styles 1 and 3 change the height afterwards.
            this.adHeight = adWidth;

            // These params take adWidth and adHeight as they are now, so any later change to
            // adHeight must also be written to layoutParams, as style 3 does.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
            layoutParams.topMargin = defaultOrderHandler;
            layoutParams.leftMargin = leftMargin;

            // Styles 4 to 6 resize the call-to-action view. Style 4, for example, with adWidth 700
            // gives 300 wide and 300 * 4 / 9 = 133 high.
            if (calculatePowerOfTwo > 3 && calculatePowerOfTwo < 7) {
                ViewGroup.LayoutParams titleLayoutParams = contentView.getLayoutParams();
                int imageWidth = titleLayoutParams.width;
                int imageHeight = titleLayoutParams.height;

                if (calculatePowerOfTwo == 4) {
                    imageWidth = adWidth * 3 / 7;
                    imageHeight = imageWidth * 4 / 9;
                } else if (calculatePowerOfTwo == 5) {
                    // Style 5 changes only the height cap, to one sixth of the ad height, and
                    // leaves the width at its current value.
                    imageHeight = adHeight / 6;
                } else if (calculatePowerOfTwo == 6) {
                    try {
                        // Any exception here, such as the parent not using RelativeLayout params,
                        // is caught and printed, so style 6 still goes on to size the view.
                        RelativeLayout.LayoutParams videoMarginLayoutParams = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
                        videoMarginLayoutParams.topMargin = adHeight / 20;
                        mediaView.setLayoutParams(videoMarginLayoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    imageWidth = adWidth * 3 / 7;
                    imageHeight = imageWidth * 4 / 9;
                }

                // The height is only ever lowered to the target, never raised, while the width is
                // always replaced.
                if (titleLayoutParams.height > imageHeight) {
                    titleLayoutParams.height = imageHeight;
                }
                titleLayoutParams.width = imageWidth;

                // Text size is two fifths of the view height converted to sp, e.g. 133 px gives 53
                // px. The call-to-action is capped at 18 sp, the description is not, and the title
                // gets 5 more.
                float textSize = DisplayUtils.pxToSp(getContext(), titleLayoutParams.height * 2 / 5);
                contentView.setTextSize(textSize > 18 ? 18 : textSize);
                contentView.setLayoutParams(titleLayoutParams);
                backgroundView.setTextSize(textSize);

                TextView titleTextView = (TextView) actionButton.findViewById(R.id.title_text);
                if (titleTextView != null) {
                    titleTextView.setTextSize(textSize + 5);
                }
            } else if (calculatePowerOfTwo == 1) {
                // Style 1 fills the screen. Margins go to zero, and the recorded size becomes the
                // screen size. 16 / 9f is float division, about 1.78.
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;

                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                adWidth = this.channelCallback;
                adHeight = this.orderListener;
                leftMargin = 0;
                defaultOrderHandler = 0;
                mediaView.setRatio(16 / 9f);
            } else if (calculatePowerOfTwo == 2) {
            } else if (calculatePowerOfTwo == 3) {
                // Style 3 is 4:3, e.g. 720 wide gives 540 high. layoutParams is updated by hand
                // because it was built with the square height.
                adHeight = adWidth * 3 / 4;
                layoutParams.height = adHeight;

                if (decodeBytes != null) {
                    // Sizes are in raw pixels, scaled against a 720 px width: at 720 the title is
                    // 40 px and the description 33 px.
                    decodeBytes.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 40 / 720);
                }

                if (backgroundView != null) {
                    backgroundView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (adWidth * 33 / 720));
                }

                if (contentView != null) {
                    ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
                    contentLayoutParams.width = (int) adWidth / 2;
                    // The call-to-action is half the width and 110/598 of it high: 720 gives 360
                    // by 132 (79200 / 598, truncated), with text at 0.4 of that height in sp.
                    contentLayoutParams.height = (int) (adWidth * 110 / 598);
                    contentView.setTextSize(DisplayUtils.pxToSp(getContext(), adWidth * 110f / 598) * 4 / 10);
                    contentView.setLayoutParams(contentLayoutParams);
                }
                ImageView imageView = (ImageView) actionButton.findViewById(R.id.mya);
                // Glide loads the animated border resource into view mya.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(imageView);
            } else {
                if (decodeBytes != null) {
                    // The default style uses a 30/720 title; the icon becomes a square of 54/720
                    // of the width, 54 px at 720.
                    decodeBytes.setTextSize(TypedValue.COMPLEX_UNIT_PX, adWidth * 30 / 720);
                }

                if (backgroundView != null) {
                    backgroundView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (adWidth * 33 / 720));
                }
                if (titleView != null) {
                    ViewGroup.LayoutParams imgParams = titleView.getLayoutParams();
                    imgParams.width = imgParams.height = adWidth * 18 * 3 / 720;
                    titleView.setLayoutParams(imgParams);
                }
                if (contentView != null) {
                    ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
                    contentLayoutParams.width = (int) adWidth / 2;
                    contentLayoutParams.height = (int) (adWidth * 110 / 598);
                    contentView.setTextSize(DisplayUtils.pxToSp(getContext(), adWidth * 110f / 598) * 4 / 10);
                    contentView.setLayoutParams(contentLayoutParams);
                }
                ImageView imageView = (ImageView) actionButton.findViewById(R.id.mya);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(imageView);
            }

            // The params are applied only after every style branch has finished. The four values
            // are then stored as string extras.
            setLayoutParams(layoutParams);
            DecryptUtils.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 196), adWidth + "");
            DecryptUtils.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 25), adHeight + "");
            DecryptUtils.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 240), leftMargin + "");
            DecryptUtils.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 119), defaultOrderHandler + "");

        } catch (Exception e) {
            // Any exception in the sizing, including a parse failure or a missing view, is
            // reported and logged with the ad id, and the method returns false.
            DecryptUtils.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 130), "", "");
            Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 191), Base64DecryptUtils.decrypt(new byte[]{}, 127) + DecryptUtils.getAdId() + Base64DecryptUtils.decrypt(new byte[]{}, 217), e);
            return false;
        }
        return true;
    }

    @Override
    public void exitGameFallback() {
        // Must come first, because the inflate call below uses layoutResId, and applyLayout relies
        // on the style it stores.
        selectLayout();
        final WindowManager wm = (WindowManager) getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 44));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Physical screen pixels; applyLayout uses them to clamp and centre the ad and for the
        // full-screen style.
        this.channelCallback = displayMetrics.widthPixels;
        this.orderListener = displayMetrics.heightPixels;
        actionButton = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);

        closeButton = actionButton.findViewById(R.id.qvj);
        mediaView = actionButton.findViewById(R.id.tps);
        backgroundView = actionButton.findViewById(R.id.nhq);
        contentView = actionButton.findViewById(R.id.i12);
        titleView = actionButton.findViewById(R.id.ijt);
        decodeBytes = actionButton.findViewById(R.id.title_text);
        ggLogoLayout = actionButton.findViewById(R.id.uad);

        // The f4r view is added to finishPending along with mediaView and, when present,
        // contentView.
        View ggLogoView = actionButton.findViewById(R.id.f4r);

        // The builder is stored before the ids for icon, title, description and call-to-action are
        // set. Each of those is set only when the layout has the matching view.
        AdViewBinder.Builder ApplySdkAdViewBinderBuilder = new AdViewBinder.Builder(actionButton);
        ApplySdkAdViewBinderBuilder.setMediaViewId(R.id.tps); // video_view_id
        ApplySdkAdViewBinderBuilder.setLogoLayoutId(R.id.uad); // gg_logo_layout_id
        ApplySdkUnionNativeViewBinder = ApplySdkAdViewBinderBuilder;

        if (titleView != null) {
            ApplySdkAdViewBinderBuilder.setIconImageId(titleView.getId()); // image_view_id
        }

        mediaView.setScreenOrientation(1);
        finishPending.add(ggLogoView);
        finishPending.add(mediaView);
        // The icon loads only when the layout has ijt and the ad has an icon URL. A failed load is
        // ignored and leaves the view empty.
        if (titleView != null && !TextUtils.isEmpty(adData.getIconUrl())) {
            loadImage(adData.getIconUrl(), new ImageLoader.Callback() {

                @Override
                public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                    if (DecryptUtils == null) {
                        Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 40));
                        return;
                    }

                    iconBitmap = bitmap;
                    titleView.setImageBitmap(iconBitmap);
                }

                @Override
                public void onImageFailed(String imageUrl, String failReason) {
                }
            });
        }

        String titleString, contentString, buttonText;
        if (!TextUtils.isEmpty(adData.getTitle())) {
            titleString = adData.getTitle();
        } else {
            // The title and the button text fall back to fixed strings; the description falls back
            // to empty.
            titleString = Base64DecryptUtils.decrypt(new byte[]{}, 235);
        }

        if (!TextUtils.isEmpty(adData.getDescription())) {
            contentString = adData.getDescription();
        } else {
            contentString = "";
        }

        if (!TextUtils.isEmpty(adData.getButtonText())) {
            buttonText = adData.getButtonText();
        } else {
            buttonText = HexDecryptUtils.decrypt(new byte[]{}, 239);
        }

        if (decodeBytes != null) {
            decodeBytes.setText(titleString);
            ApplySdkUnionNativeViewBinder.setTitleId(decodeBytes.getId());
        }
        if (!TextUtils.isEmpty(contentString) || !TextUtils.isEmpty(titleString)) {
            // A non-empty description takes the place of the title in nhq, so an ad without one
            // shows its title twice.
            if (!TextUtils.isEmpty(contentString)) {
                titleString = contentString;
            }

            if (backgroundView != null) {
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setText(titleString);
                ApplySdkUnionNativeViewBinder.setDescriptionId(backgroundView.getId());
            }
        }
        if (contentView != null) {
            finishPending.add(contentView);
            contentView.setText(buttonText);
            ApplySdkUnionNativeViewBinder.setCallToActionId(R.id.i12);
        }

        // Stays hidden until bindData shows it.
        closeButton.setVisibility(View.INVISIBLE);

        // Must follow the lookups above, because the listeners use closeButton and contentView.
        setupClickListeners();

        final FrameLayout.LayoutParams actionButtonLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        actionButtonLayoutParams.gravity = Gravity.CENTER;
        this.addView(actionButton, actionButtonLayoutParams);
    }

    /**
     * Each style from 0 to 6 has its own layout. Any other value, e.g. 9 or -1, uses the style 0
     * layout and resets the style to 0, so applyLayout takes its default branch.
     */
    public final void selectLayout() {
        calculatePowerOfTwo = DecryptUtils.getTemplateStyle();
        switch (calculatePowerOfTwo) {
            case 0:
                layoutResId = R.layout.ii0;
                break;

            case 1:
                layoutResId = R.layout.qh_;
                break;

            case 2:
                layoutResId = R.layout.quv;
                break;

            case 3:
                layoutResId = R.layout.oon;
                break;

            case 4:
                layoutResId = R.layout.kck;
                break;

            case 5:
                layoutResId = R.layout.jdu;
                break;

            case 6:
                layoutResId = R.layout.a30;
                break;

            default:
                layoutResId = R.layout.ii0;
                calculatePowerOfTwo = 0;
                break;
        }
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 107);
    }

    @Override
    public void bindData(AdAgent ApplySdkAdAgent, String triggerAdType) {
        super.bindData(ApplySdkAdAgent, triggerAdType);
        // The delay is in milliseconds: 3000 shows the close button 3 s later, and 0 or below
        // shows it at once. new Handler() uses the calling thread's Looper, and closeButton must
        // already be set by exitGameFallback.
        int closeButtonDelay = getCloseButtonDelay(DecryptUtils);
        if (closeButtonDelay > 0) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, closeButtonDelay);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }
}
