/*
 * Full-screen exit-style native ad template. buildViews inflates a portrait or landscape layout by
 * screen type and registers view ids on a NativeViewBinder.Builder. It fills in the title,
 * description, button text and this app's name, version and icon, then adds the content to itself.
 * setImageViewParams places a bitmap and setMediaViewParams places a media view; each also adds a
 * logo container in the bottom-right corner. onShow starts a four-second countdown that shows and
 * labels the close button and closes the template when it ends. onClose cancels that timer before
 * running the base close.
 */
package ads.nativead.template.listener.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RippleButtonView;
import com.media.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.agent.base.base.model.ScreenConfig;
import ads.agent.base.core.util.Logger;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;
import ads.nativead.template.listener.listener.NativeTemplateView;
import adsdk.core.ads.common.image.AdImageLoader;

public class ExitTemplateView extends NativeTemplateView {
    /**
     * Root of the inflated layout, also passed to the Builder as its view. fillAppInfo looks up
     * its views inside it.
     */
    public ViewGroup contentView;
    public TextView closeButton;
    /**
     * Created in buildViews, so it is null until then. onShow and onClose both check it for null.
     */
    public CountDownTimer countDownTimer;
    public MediaView mediaView;
    /**
     * Created in buildViews and given id uad, so the Builder's logo id points to a real view.
     * setGGLogo fills it once media is added.
     */
    public LinearLayout logoContainer;

    public ExitTemplateView(Context context, TemplateAdData parentView) {
        super(context, parentView);
    }

    @Override
    public void buildViews() {
        // Screen type 0 picks one layout and media orientation 0. Any other value picks the other
        // layout and orientation 1.
        int orientation = ScreenConfig.instance().getScreenType();

        if (orientation == 0) {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.wd1, null);
        } else {
            contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.nep, null);
        }

        TextView titleTextView = contentView.findViewById(R.id.title_text);
        closeButton = contentView.findViewById(R.id.qvj);
        mediaView = contentView.findViewById(R.id.tps);
        TextView descTextView = contentView.findViewById(R.id.nhq);
        RippleButtonView buttonView = contentView.findViewById(R.id.ods);
        // The inner button gets id i12 so the Builder's call-to-action id matches a real view. The
        // ripple wrapper keeps its own id.
        buttonView.getButtonView().setId(R.id.i12);

        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        logoContainer.setId(R.id.uad);

        NativeViewBinder.Builder exitAdView = new NativeViewBinder.Builder(contentView);
        exitAdView.setCtaRes(R.id.i12);
        exitAdView.setTitleRes(R.id.title_text);
        exitAdView.setDescRes(R.id.nhq);
        exitAdView.setImageRes(R.id.tps);
        exitAdView.setLogoRes(R.id.uad);
        // viewBinder is inherited; setting it gives the base template the registered ids.
        viewBinder = exitAdView;

        if (orientation == 0) {
            mediaView.setScreenOrientation(0);
        } else {
            mediaView.setScreenOrientation(1);
        }

        // Runs for 4000 ms with 100 ms ticks. seconds is the whole seconds left: a tick at 3950 ms
        // gives 3, and a tick at 4000 ms or more gives 4 and is skipped.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;

                if (getCloseButton(ExitTemplateView.this) != null) {
                    if (seconds < 4) {
                        getCloseButton(ExitTemplateView.this).setVisibility(VISIBLE);
                        // The label shows seconds + 1, so the count ends at 1 rather than 0 before
                        // onFinish runs.
                        getCloseButton(ExitTemplateView.this).setText(HexDecryptUtils.decrypt(new byte[]{}, 192) + (seconds + 1) + HexDecryptUtils.decrypt(new byte[]{}, 73));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the template automatically when the countdown ends.
                onClose();
            }
        };
        // This container is made white with no padding or margin. It is added to the click views
        // before the data check, so it is registered even when there is no data. The cast needs
        // its parent to be a FrameLayout.
        View ffa = contentView.findViewById(R.id.f4r);
        ffa.setBackgroundColor(Color.WHITE);
        ffa.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams ffa_params = (FrameLayout.LayoutParams) ffa.getLayoutParams();
        ffa_params.setMargins(0, 0, 0, 0);
        ffa.setLayoutParams(ffa_params);

        clickViews.add(ffa);

        // Without ad data, nothing is filled in and the content is never added to this view.
        if (adData == null) {
            return;
        }


        if (buttonView != null) {
            buttonView.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 66)));
            buttonView.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 255)));
        }
        String title = TextUtils.isEmpty(adData.getTitle()) ? "" : adData.getTitle();
        String desc = TextUtils.isEmpty(adData.getDesc()) ? HexDecryptUtils.decrypt(new byte[]{}, 62) : adData.getDesc();
        String action = TextUtils.isEmpty(adData.getButton()) ? Base64DecryptUtils.decrypt(new byte[]{}, 246) : adData.getButton();

        // The title view shows the description. The description view shows the title, or the
        // description when the title is empty. Example: an empty title with a description set puts
        // the description in both views.
        if (titleTextView != null && !TextUtils.isEmpty(desc)) {
            titleTextView.setText(desc);
        }

        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            String lastTitleText = TextUtils.isEmpty(title) ? desc : title;
            descTextView.setVisibility(VISIBLE);
            descTextView.setText(lastTitleText);
        }

        clickViews.add(mediaView);
        clickViews.add(buttonView);

        buttonView.getButtonView().setText(action);

        // Shows this app's own name, version and icon.
        fillAppInfo();
        setListener(buttonView);

        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 119));
        // The content is added last and fills this view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(contentView, layoutParams);
    }

    @Override
    public boolean setFullScreen() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A null bitmap records an error when the retry count is not -1; otherwise it sends a
        // LOAD_FAILED track for the slot. In both cases isFullScreen is cleared and no image or
        // logo is added.
        if (bitmap == null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 84));
            if (adModel.getRetryCount() != -1) {
                adModel.setError(HexDecryptUtils.decrypt(new byte[]{}, 98), "");
            } else {
                NativeAdItem.trackUrl(adModel.getParam(HexDecryptUtils.decrypt(new byte[]{}, 237)), NativeAdItem.Type.LOAD_FAILED, adModel.getSlotId());
            }
            isFullScreen = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.jmg);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imgLayoutParams.gravity = Gravity.CENTER;

        // Images smaller than 150 px on either side keep their pixel size instead of filling the
        // view. Example: a 120x300 image gets 120x300 params.
        if (imageWidth < 150 || imageHeight < 150) {
            imgLayoutParams.width = imageWidth;
            imgLayoutParams.height = imageHeight;
        }

        // Only landscape images change the ratio: 1200x600 gives 2.0. Square and portrait images
        // keep the media view's current ratio.
        if (imageWidth > imageHeight) {
            mediaView.setRatio(imageWidth * 1f / imageHeight);
        }

        mediaView.addView(imageView, imgLayoutParams);

        FrameLayout.LayoutParams bgmediatvP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bgmediatvP.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoContainer, bgmediatvP);
        setGGLogo(logoContainer);
    }

    @Override
    public void setMediaViewParams(View adView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // A fixed 4:3 ratio, about 1.333, for ad media views.
        float ratio = 4 * 1f / 3;
        mediaView.setRatio(ratio);

        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 188) + ratio);
        // Passing a null bitmap makes setupMediaView load the ad image URL. Its image and
        // placeholder are added before the ad view, so they sit beneath it.
        setupMediaView(mediaView, null);

        mediaView.addView(adView, layoutParams);

        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mediaViewParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoContainer, mediaViewParams);
        setGGLogo(logoContainer);
    }

    /**
     * Adds an image view with an spd placeholder above it, both filling the media view. With no
     * bitmap and a non-empty URL, the image loads asynchronously; with neither, nothing is added.
     */
    public final void setupMediaView(MediaView mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mediaView.addView(imageView, layoutParams);
            ImageView placeholderImageView = new ImageView(getContext());
            placeholderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeholderImageView.setImageResource(R.drawable.spd);
            mediaView.addView(placeholderImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mediaView.addView(imageView, layoutParams);
                ImageView placeholderImageView = new ImageView(getContext());
                placeholderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                placeholderImageView.setImageResource(R.drawable.spd);
                mediaView.addView(placeholderImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(url, new AdImageLoader.AdImageListener() {
                    @Override
                    public void onLoaded(String url, Bitmap bitmap) {
                        // If the ad model is gone by the time the load finishes, the bitmap is not
                        // applied.
                        NativeAdItem adModel = getAdModel(ExitTemplateView.this);
                        if (adModel == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 94));
                            return;
                        }
                        if (bitmap != null) {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 236));
                            imageView.setImageBitmap(bitmap);
                        } else {
                            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 144));
                        }
                    }


                    @Override
                    public void onError(String url, String message) {
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 149) + message);
                    }
                });
            }

        }
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 13));

    }


    /**
     * Reads this package's label resource, version name and icon. A NameNotFoundException is only
     * printed, leaving the views unfilled.
     */
    public final void fillAppInfo() {
        TextView nameTextView = contentView.findViewById(R.id.yjn);
        TextView versionTextView = contentView.findViewById(R.id.cb4);
        ImageView logoImageView = contentView.findViewById(R.id.re0);

        try {
            PackageManager packageManager = getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            String appName = getContext().getResources().getString(labelRes);
            String appVersionName = packageInfo.versionName;
            nameTextView.setText(appName);
            versionTextView.setText(appVersionName);
            logoImageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty click listener makes the template itself clickable, so taps outside the registered
     * views do nothing. The close button closes early and cancels the countdown through onClose.
     */
    private void setListener(RippleButtonView buttonView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });

        setDownloadListener(buttonView.getButtonView());
    }

    @Override
    public String getAdKey() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 115);
    }

    /**
     * The timer is cancelled first, so a pending onFinish cannot call onClose again after the base
     * close.
     */
    @Override
    public void onClose() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onClose();
    }

    @Override
    public void onShow(View showAdHtml, String cacheHtml) {
        super.onShow(showAdHtml, cacheHtml);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Static accessor used by the countdown's anonymous class.
     */
    public static TextView getCloseButton(ExitTemplateView store) {
        return store.closeButton;
    }

    /**
     * Static accessor used by the image-load callback.
     */
    public static NativeAdItem getAdModel(ExitTemplateView store) {
        return store.adModel;
    }
}
