/*
 * Builds a banner ad pinned to the bottom of its host, full width and adHeight dp tall. initViews
 * inflates the layout, fills the text views, records the view ids in the binder builder and
 * collects the clickable views. setMediaViewParams (video) or setImageViewParams (image) then
 * fills mediaView through setupMediaView and attaches the logo to bottomBar. onShow starts a
 * looping shake on ctaView. release, which the close icon also calls, recycles imageBitmap.
 * initViews has to run before the fill methods and onShow, because they use the mediaView,
 * bottomBar and ctaView fields it assigns.
 */
package ads.nativead.template.listener.controller;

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
import com.media.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.agent.base.core.util.Logger;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;
import ads.nativead.template.listener.listener.NativeTemplateView;
import adsdk.core.ads.common.image.AdImageLoader;
import tools.view.display.size.unit.DisplayUtils;

/**
 * 贴底展示的广告视图，包含媒体区域、标题、描述和按钮文字
 */
public class BannerTemplateView extends NativeTemplateView {
    public ViewGroup rootView;
    public RelativeLayout contentView;
    public MediaView mediaView;
    public TextView ctaView;
    public LinearLayout bottomBar;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap loaded from the URL;
     * release recycles it.
     */
    public Bitmap imageBitmap;
    /**
     * Static, so it applies to every instance. It sets both the host height and, through a 16:9
     * ratio, the media width.
     */
    public static int adHeight = 100;

    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 236);
    }

    public BannerTemplateView(Context context,
                                TemplateAdData TemplateAdData) {
        super(context, TemplateAdData);
    }

    @Override
    public String getTemplateName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 105);
    }

    /**
     * 宽度占满，高度由 adHeight 换算得到
     */
    @Override
    public boolean initLayoutParams() {
        // dpToPx turns the dp height into pixels, e.g. 100 dp at density 2.0 gives 200 px; the
        // width matches the parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(getContext(),
                        adHeight));
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void initViews() {
        // With a null parent the layout root's XML layout attributes are dropped, so closeParam
        // supplies them when the view is added.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dxx, null);
        FrameLayout.LayoutParams closeParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // BOTTOM gravity keeps the wrap-content layout against the lower edge of the fixed-height
        // frame.
        closeParam.gravity = Gravity.BOTTOM;
        addView(rootView, closeParam);

        contentView = findViewById(R.id.f4r);
        ctaView = findViewById(R.id.i12);
        TextView actionButton = findViewById(R.id.title_text);
        TextView bannersView = findViewById(R.id.nhq);
        mediaView = findViewById(R.id.tps);
        ImageView close = findViewById(R.id.qvj);
        // Built in code and given id uad so the binder's logo id on the next lines resolves to it;
        // it sits at the bottom-right corner of contentView.
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setId(R.id.uad);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.addView(bottomBar, params);

        // The ids set here must match the views looked up above: cta i12, image tps, logo uad,
        // title title_text, description nhq. The builder itself is stored in viewBinder without
        // calling build.
        NativeViewBinder.Builder AdSdkBridge = new NativeViewBinder.Builder(rootView);
        AdSdkBridge.setCtaRes(R.id.i12);
        AdSdkBridge.setImageRes(R.id.tps);
        AdSdkBridge.setLogoRes(R.id.uad);
        AdSdkBridge.setTitleRes(R.id.title_text);
        AdSdkBridge.setDescRes(R.id.nhq);
        viewBinder = AdSdkBridge;
        ViewGroup.LayoutParams mediaLayoutParams = mediaView.getLayoutParams();
        // Multiplying before dividing keeps the precision: a 200 px height gives 200 * 16 / 9 =
        // 355 px (3200 / 9, truncated).
        mediaLayoutParams.width = DisplayUtils.dpToPx(getContext(),
                adHeight) * 16 / 9;
        mediaView.setLayoutParams(mediaLayoutParams);

        clickViews.add(contentView);
        clickViews.add(mediaView);
        clickViews.add(ctaView);
        clickViews.add(actionButton);

        // An empty title leaves nhq INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        String title = TextUtils.isEmpty(adData.getTitle()) ? "" : adData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            bannersView.setText(title);
        } else {
            bannersView.setVisibility(View.INVISIBLE);
        }

        // The description goes into ctaView (i12), with a fixed fallback string when it is empty.
        String description = adData.getDesc();
        if (!TextUtils.isEmpty(description)) {
            ctaView.setText(description);
        } else {
            ctaView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 164));
        }

        // The button text goes into the title_text view, with a fallback string when adData has
        // none.
        String oauthCode = TextUtils.isEmpty(adData.getButton()) ? HexDecryptUtils.decrypt(new byte[]{}, 127) : adData.getButton();
        actionButton.setText(oauthCode);
        // Setting a listener makes the whole view clickable, so taps outside the registered
        // clickViews stop here instead of reaching views behind the banner.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
        // The override below ignores its argument and registers an empty callback.
        setDownloadListener(ctaView);
    }

    @Override
    public void setMediaViewParams(View MediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The background and mask are added before the video view, so the video draws on top of
        // them in the FrameLayout.
        setupMediaView(mediaView, adData.getBitmap());
        mediaView.addView(MediaView, layoutParams);
        setGGLogo(bottomBar);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.jmg);
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();

        FrameLayout.LayoutParams FrameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayoutLayoutParams.gravity = Gravity.CENTER;
        // Only a square image under 150 px per side keeps its own size (a 100x100 bitmap stays
        // 100x100, centred). Any other image fills mediaView and is scaled with FIT_CENTER.
        if (imgHeight == imgWidth && (imgHeight < 150.0F || imgWidth < 150.0F)) {
            FrameLayoutLayoutParams.width = imgWidth;
            FrameLayoutLayoutParams.height = imgHeight;
        }
        // The mutable RGB_565 copy belongs to this view and is what release recycles; the caller's
        // bitmap is not kept.
        this.imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupMediaView(this.mediaView, imageBitmap);
        mediaView.addView(imageView, FrameLayoutLayoutParams);
        setGGLogo(bottomBar);
    }

    /**
     * Three cases. With a bitmap, the image and the spd mask are added at once. With only a URL,
     * an empty image view and the mask are added now, and the bitmap is set when loading finishes.
     * With neither, only a background colour is set. The final log runs before any asynchronous
     * load completes.
     */
    public final void setupMediaView(final FrameLayout container, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView ggMask = new ImageView(getContext());
            ggMask.setScaleType(ImageView.ScaleType.FIT_XY);
            ggMask.setImageResource(R.drawable.spd);
            container.addView(ggMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView ggMask = new ImageView(getContext());
                ggMask.setScaleType(ImageView.ScaleType.FIT_XY);
                ggMask.setImageResource(R.drawable.spd);
                container.addView(ggMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new AdImageLoader.AdImageListener() {
                    @Override
                    public void onLoaded(String imageUrl, Bitmap bitmap) {
                        // With no adCallback the result is only logged, and the placeholder image
                        // view stays empty.
                        if (BannerTemplateView.this.adCallback == null) {
                            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 135),
                                    HexDecryptUtils.decrypt(new byte[]{}, 237));
                        } else if (bitmap == null) {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 71),
                                    HexDecryptUtils.decrypt(new byte[]{}, 7));
                            // A load that returns no bitmap falls back to a solid background
                            // colour on the container.
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 243)));
                        } else {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 115),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 77));
                            // Storing the loaded bitmap in imageBitmap lets release recycle it
                            // later.
                            BannerTemplateView.this.imageBitmap = bitmap;
                            imageView.setImageBitmap(BannerTemplateView.this.imageBitmap);
                        }
                    }

                    @Override
                    public void onError(String imageUrl, String msg) {
                        if (BannerTemplateView.this.adCallback == null) {
                            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 84),
                                    HexDecryptUtils.decrypt(new byte[]{}, 5));
                        } else {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 254),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 181) + msg);
                            container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 16)));
                        }
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 210)));
            }
        }

        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 104),
                Base64DecryptUtils.decrypt(new byte[]{}, 45));
    }

    @Override
    public void onShow(View AdSdkBridge, String adId) {
        super.onShow(AdSdkBridge, adId);
        AnimatorSet animatorSet = new AnimatorSet();
        // There are 13 keyframes: three swings of plus and minus 15, ending at 0. The 1000 ms set
        // duration applies to this child animator, and each one-second cycle repeats forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ctaView, Base64DecryptUtils.decrypt(new byte[]{}, 172),
                0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f, 15f, 0f, -15f, 0f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        // Kept in showAnimator so the running animation can still be reached after this method
        // returns.
        showAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void setDownloadListener(TextView downloadView) {
        // The anonymous Callback overrides nothing, so download events get no handling here.
        adData.setDownloadListener(new TemplateAdData.Callback() {
        });
    }

    @Override
    public void release() {
        // The base release runs first. The bitmap is recycled only if it has not been already, and
        // it is then set to null so a second call skips it.
        super.release();
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }
}
