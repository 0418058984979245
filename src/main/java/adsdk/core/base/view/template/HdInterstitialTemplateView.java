/*
 * Builds and drives an HD interstitial ad view on top of BaseAdView. showAd inflates one of two
 * layouts chosen from adConfig, registers the view ids with an AdViewBinder.Builder, fills the
 * text views from adModel and wires the listeners. setImageViewParams or setMediaViewParams then
 * stack a background, the creative and the logo container inside ggLogoLayout. onShow reveals the
 * close button and starts a pulsing animation, and finishPending recycles the held bitmap. showAd
 * has to run first, because the later methods dereference contentView, ggLogoLayout,
 * ggLogoContainer and closeButton, and only showAd assigns them.
 */
package adsdk.core.base.view.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.fy.cjyxlm.mig.R;

import adsdk.core.base.view.AdEvents;
import adsdk.core.base.view.view.BaseAdView;
import adsdk.core.support.AdConfig;
import adsdk.core.support.base.image.ImageLoader;
import adsdk.core.support.base.log.Logger;

public class HdInterstitialTemplateView extends BaseAdView {
    public View contentView;
    public ImageView closeButton;
    /**
     * Ratio frame fetched from R.id.tps. Its children are stacked in this order: background,
     * shadow, creative, then the logo container.
     */
    public RatioFrameLayout ggLogoLayout;
    /**
     * Built in code in showAd rather than inflated. It gets id R.id.uad and is added at the
     * bottom-right of ggLogoLayout by setImageViewParams or setMediaViewParams.
     */
    public LinearLayout ggLogoContainer;
    /**
     * titleView is R.id.title_text and shows the button text. bottomBar is R.id.nhq and shows the
     * title. actionButton is R.id.i12 and shows the description.
     */
    public TextView titleView, bottomBar, actionButton;
    /**
     * cacheLookupPending is the layout variant, which is always 16 or 17 after inflateAdLayout.
     * calculatedPower is the layout resource id chosen for that variant.
     */
    public int cacheLookupPending, calculatedPower;

    /**
     * Bitmap this view recycles in finishPending. It is either the RGB_565 copy made in
     * setImageViewParams or the bitmap delivered by the image loader in setBanners.
     */
    public Bitmap backgroundView;

    public HdInterstitialTemplateView(Context context, BaseAdView parentAd) {
        super(context, parentAd);
    }

    private void setViewListener(final TextView toastLogo) {

        // An empty click listener still makes this root clickable, so taps that miss the child
        // views are consumed here instead of reaching views beneath the interstitial.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });


        adModel.calculateInSampleSize(new AdEvents.Listener() {

        });

        // Runs on every layout pass until the R.id.d7b child is at least as large as contentView
        // in both dimensions, then removes itself. Example: contentView at 1080x600 and the child
        // at 1000x600 gives the child params of 1080x600 and triggers another pass; once the child
        // measures 1080x600, the listener detaches.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getContentView(HdInterstitialTemplateView.this).getLayoutParams();
                int maxWidth = getContentView(HdInterstitialTemplateView.this).getWidth();
                int maxHeight = getContentView(HdInterstitialTemplateView.this).getHeight();
                View glLayout = getContentView(HdInterstitialTemplateView.this).findViewById(R.id.d7b);

                int currWidth = glLayout.getWidth();
                int currHeight = glLayout.getHeight();
                if (currWidth >= maxWidth && currHeight >= maxHeight) {
                    getContentView(HdInterstitialTemplateView.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                layoutParams.width = maxWidth;
                layoutParams.height = maxHeight;
                glLayout.setLayoutParams(layoutParams);
            }
        });

        // Closing goes through finishPending, so this view's bitmap is recycled after the base
        // teardown.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPending();
            }
        });
    }

    // 供匿名回调访问字段的静态方法
    public static AdConfig getBottomBar(HdInterstitialTemplateView handler) {
        // Returns adConfig, not a view. The success path of the image load in setBanners stops
        // before touching any view when this is null.
        return handler.adConfig;
    }

    /**
     * Same result as getBottomBar; the failure path of the image load checks it for null.
     */
    public static AdConfig getGgLogoLayout(HdInterstitialTemplateView handler) {
        return handler.adConfig;
    }

    public static View getContentView(HdInterstitialTemplateView handler) {
        return handler.contentView;
    }

    /**
     * Returns closeButton; the delayed runnable in onShow uses it to reveal the close button.
     */
    public static ImageView getBackgroundView(HdInterstitialTemplateView handler) {
        return handler.closeButton;
    }

    /**
     * Stores the bitmap so finishPending will recycle it, and returns it unchanged.
     */
    public static Bitmap setBackgroundView(HdInterstitialTemplateView handler, Bitmap bitmap) {
        handler.backgroundView = bitmap;
        return bitmap;
    }

    /**
     * Stacks the static-image creative. setBanners first adds the background and shadow, then the
     * creative fills ggLogoLayout centered with FIT_CENTER, then the logo container goes
     * bottom-right. FrameLayout draws later children on top, so this order keeps the logo visible
     * over the image.
     */
    @Override
    public void setImageViewParams(Bitmap imageBitmap) {
        ImageView ggLogoBackground = new ImageView(getContext());
        ggLogoBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ggLogoBackground.setImageBitmap(imageBitmap);
        ggLogoBackground.setId(R.id.jmg);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The background uses a mutable RGB_565 copy, so finishPending can recycle it without
        // recycling imageBitmap, which ggLogoBackground still displays.
        backgroundView = imageBitmap.copy(Bitmap.Config.RGB_565, true);
        setBanners(ggLogoLayout, backgroundView);
        ggLogoLayout.addView(ggLogoBackground, params);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ggLogoLayout.addView(ggLogoContainer, params2);
        setGGLogo(ggLogoContainer);
    }

    /**
     * Same stacking as setImageViewParams but for a media view, after fixing ggLogoLayout's ratio
     * at 1.6. The background comes from adModel.decodeBytes(); when that is null, setBanners falls
     * back to the image URL or to a plain color.
     */
    @Override
    public void setMediaViewParams(View mediaContentView1) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        float HDADWidth = 1.6f;
        ggLogoLayout.setRatio(HDADWidth);
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 168) + HDADWidth);
        setBanners(ggLogoLayout, adModel.decodeBytes());
        // A ConstraintLayout keeps the layout params it already carries, or FrameLayout's defaults
        // if it has none. Any other view gets full-size, centered params.
        if (mediaContentView1 instanceof ConstraintLayout) {
            ggLogoLayout.addView(mediaContentView1);
        } else {
            ggLogoLayout.addView(mediaContentView1, params);
        }
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ggLogoLayout.addView(ggLogoContainer, params2);
        setGGLogo(ggLogoContainer);
    }

    /**
     * Runs the base teardown, then recycles backgroundView once. Setting it to null makes a
     * repeated call a no-op.
     */
    @Override
    public void finishPending() {
        super.finishPending();
        if (backgroundView != null && !backgroundView.isRecycled()) {
            backgroundView.recycle();
            backgroundView = null;
        }
    }

    /**
     * Acts only for layout variant 16 and a text of exactly four characters. It inserts the string
     * from HexDecryptUtils.decrypt with argument 159 between the second and third characters, so
     * "abcd" becomes "ab", then that string, then "cd". Any other input, null included, is
     * returned unchanged.
     */
    public final String calculatePowerOfTwo(String text) {
        if (!TextUtils.isEmpty(text) && text.length() == 4 && cacheLookupPending == 16) {
            StringBuilder sb = new StringBuilder();
            sb.append(text.substring(0, 2)).append(HexDecryptUtils.decrypt(new byte[]{}, 159)).append(text.substring(2));
            text = sb.toString();
            return text;
        }
        return text;
    }

    /**
     * Besides returning true, this resets the view's own layout params to match the parent on both
     * axes, centered.
     */
    @Override
    public boolean isFullScreen() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    /**
     * Picks the layout from adConfig.getCacheLookup(): 16 gives R.layout.b7e and 17 gives
     * R.layout.ib4. Any other value, for example 3, is forced to 16 with b7e and logged, so
     * calculatePowerOfTwo only ever sees 16 or 17.
     */
    public final void inflateAdLayout() {
        cacheLookupPending = adConfig.getCacheLookup();
        switch (cacheLookupPending) {
            case 16:
                calculatedPower = R.layout.b7e;
                break;
            case 17:
                calculatedPower = R.layout.ib4;
                break;
            default:
                cacheLookupPending = 16;
                adConfig.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 200));
                calculatedPower = R.layout.b7e;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Inflated with a null root, so the layout's own root params are dropped. The params set
        // here make it full width, wrap-content height and centered.
        addView(LayoutInflater.from(getContext()).inflate(calculatedPower, null), params);

        // 设置容器的背景颜色
        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 135)));
    }


    /**
     * Builds the view tree and fills the content. It must run before setImageViewParams,
     * setMediaViewParams and onShow, which use the fields assigned here.
     */
    @Override
    public void showAd() {
        inflateAdLayout();
        contentView = findViewById(R.id.f4r);
        // The binder records which role goes with which id on contentView. The same ids are
        // fetched into fields under other names below; for example, R.id.i12 is the binder's
        // bottom bar and also the actionButton field.
        adsdk.core.base.view.AdViewBinder.Builder clickHelper = new adsdk.core.base.view.AdViewBinder.Builder(contentView);
        clickHelper.setBottomBar(R.id.i12);
        clickHelper.setTitleView(R.id.tps);

        clickHelper.setActionButton(R.id.uad);
        clickHelper.setDescriptionView(R.id.title_text);
        clickHelper.setFinishPending(R.id.nhq);
        viewBinder = clickHelper;


        closeButton = findViewById(R.id.qvj);
        ggLogoContainer = new LinearLayout(getContext());

        titleView = findViewById(R.id.title_text);
        ggLogoLayout = findViewById(R.id.tps);
        bottomBar = findViewById(R.id.nhq);
        actionButton = findViewById(R.id.i12);

        ggLogoContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Giving the code-built container R.id.uad makes it carry the id registered above as the
        // binder's action button.
        ggLogoContainer.setId(R.id.uad);
        // Taps on contentView, ggLogoLayout and actionButton count as ad clicks. titleView is
        // added below only when the layout contains it.
        clickViews.add(contentView);
        clickViews.add(ggLogoLayout);
        clickViews.add(actionButton);

        String title = "";
        if (!TextUtils.isEmpty(adModel.getTitle()))
            title = adModel.getTitle();
        // An empty title hides bottomBar with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(title)) {
            bottomBar.setText(title);
        } else {
            bottomBar.setVisibility(View.INVISIBLE);
        }
        // The description, or a fallback string when it is empty, always passes through
        // calculatePowerOfTwo before it is set on actionButton.
        String desc = adModel.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            desc = calculatePowerOfTwo(desc);
        } else {
            desc = calculatePowerOfTwo(HexDecryptUtils.decrypt(new byte[]{}, 45));
        }
        actionButton.setText(desc);
        if (titleView != null) {
            // Default button text, replaced by adModel.getButton() when that is non-empty.
            String button = Base64DecryptUtils.decrypt(new byte[]{}, 246);
            if (!TextUtils.isEmpty(adModel.getButton()))
                button = adModel.getButton();
            titleView.setText(button);
            clickViews.add(titleView);
        }

        setViewListener(actionButton);

        // Hidden until onShow decides when to reveal it.
        closeButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds a full-size background image plus the R.drawable.spd shadow overlay to the given frame.
     * Inside this method, ggLogoContainer and backgroundView name the parameters, not the fields.
     * A given bitmap is shown at once. Otherwise both views are added empty and the image is
     * loaded from getImageUrl(); with no URL, only a background color is set.
     */
    public final void setBanners(RatioFrameLayout ggLogoContainer, Bitmap backgroundView) {
        if (backgroundView != null) {
            ImageView backgroundImageView = createImageView(getContext(), backgroundView);
            ggLogoContainer.addView(backgroundImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            ImageView newShadowImageView = new ImageView(getContext());
            newShadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            newShadowImageView.setImageResource(R.drawable.spd);
            ggLogoContainer.addView(newShadowImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView backgroundImageView= createImageView(getContext(), null);
                ggLogoContainer.addView(backgroundImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView newShadowImageView = new ImageView(getContext());
                newShadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                newShadowImageView.setImageResource(R.drawable.spd);
                ggLogoContainer.addView(newShadowImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                // Both callbacks stop when adConfig is null, before touching any view. A loaded
                // bitmap is stored with setBackgroundView so finishPending recycles it. A null
                // bitmap or a failure leaves a plain background color instead.
                loadImage(imageUrl, new ImageLoader.Callback(){
                    @Override
                    public void onSuccess(String url, Bitmap backgrouldview) {
                        if (getBottomBar(HdInterstitialTemplateView.this) == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 211));
                            return;
                        }
                        if (backgrouldview == null) {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 207));
                            ggLogoContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 11)));
                        } else {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 132));
                            setBackgroundView(HdInterstitialTemplateView.this, backgrouldview);
                            backgroundImageView.setImageBitmap(backgrouldview);
                        }

                    }
                    @Override
                    public void onFail(String url, String error){
                        if (getGgLogoLayout(HdInterstitialTemplateView.this) == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 123));
                            return;
                        }
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 147) + error);
                        ggLogoContainer.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 7)));
                    }});
            } else {
                ggLogoContainer.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 207)));
            }
        }
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 188), HexDecryptUtils.decrypt(new byte[]{}, 35));
    }


    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 180);
    }

    /**
     * Reveals the close button and starts the call-to-action pulse once the ad is shown.
     */
    @Override
    public void onShow(adsdk.core.support.AdInfo baseClickHelper, String str) {
        super.onShow(baseClickHelper, str);
        /** 获取展示倒计时 如果没有倒计时 就是马上展示 */
        int showTimer = getCacheLookupPending(adConfig);
        // A positive value delays the close button by that many milliseconds, so 3000 means three
        // seconds; zero or less shows it at once. The delayed path reaches closeButton through
        // getBackgroundView.
        if (showTimer > 0) {
            // new Handler() binds to the calling thread's looper, so onShow has to run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBackgroundView(HdInterstitialTemplateView.this).setVisibility(View.VISIBLE);
                }
            }, showTimer);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        View target = contentView.findViewById(R.id.btn_layout);
        // R.id.btn_layout pulses forever. Two animators, on properties named by HexDecryptUtils
        // strings, each go 1 → 0.8 → 1 over 1000 ms, reaching 0.8 at 500 ms. The set is stored in
        // animatorSet so it stays reachable after this method returns.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, HexDecryptUtils.decrypt(new byte[]{}, 167), 1f, 0.8f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, HexDecryptUtils.decrypt(new byte[]{}, 158), 1f, 0.8f, 1f);
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(animator1).with(animator2);
        this.animatorSet = animatorSet;
        animatorSet.start();
    }
}
