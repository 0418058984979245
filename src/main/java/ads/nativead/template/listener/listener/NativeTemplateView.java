/*
 * Base for native ad templates built on NativeTemplateBase. The constructor lays the template out
 * through prepareLayout, setFullScreen, initLayoutParams and buildLayout, and when that returns
 * true loads the ad's visual with setAdResources. That visual is a ready media view, a cached
 * bitmap or an image fetched by URL through AdImageLoader. Once resourcesReady is set, bindAd
 * binds the registered views to the ad data through dismiss(NativeViewBinder), and showAd then
 * reports the show to a callback or AdManager and marks the ad as showing. Subclasses supply the
 * views, the layout and how the picture or media view is placed.
 */
package ads.nativead.template.listener.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import java.util.List;

import ads.agent.base.AdActivityProvider;
import ads.agent.base.core.util.Logger;
import ads.nativead.template.ad.NativeShowCallback;
import ads.nativead.template.core.AdManager;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.core.listener.NativeTemplate;
import ads.nativead.template.core.listener.NativeTemplateBase;
import ads.nativead.template.listener.NativeViewBinder;
import adsdk.core.ads.common.image.AdImageLoader;
import adsdk.core.common.base.internal.utils.device.DeviceUtils;

public abstract class NativeTemplateView extends NativeTemplateBase {
    public NativeTemplateView(Context context, TemplateAdData adSdkBridge) {
        this(context, null, adSdkBridge);
    }

    public NativeTemplateView(Context context, AttributeSet attrs, TemplateAdData adSdkBridge) {
        this(context, attrs, 0, adSdkBridge);
    }

    /**
     * The layout runs here, right after the base constructor; a false result leaves resources
     * unloaded. The null callback means a show triggered later by the image loader goes to
     * AdManager.
     */
    public NativeTemplateView(Context context, AttributeSet attrs, int defStyleAttr, TemplateAdData adSdkBridge) {
        super(context, attrs, defStyleAttr, adSdkBridge);

        if (prepareLayout()) {
            setAdResources(null);
        }
    }

    /**
     * Returns the first non-empty entry of the image list, else the default URL, else null when
     * there is no ad data; e.g. ["", "b.png"] gives "b.png", and a list holding only empty strings
     * falls back to the default.
     */
    public String getImageUrl() {
        if (nativeData != null) {
            List<String> imageList = nativeData.getImageList();
            if (imageList != null && imageList.size() > 0) {
                for (String image: imageList) {
                    if (!TextUtils.isEmpty(image)) {
                        return image;
                    }
                }
            }
            return nativeData.getDefaultImageUrl();
        }
        return null;
    }

    @Override
    public void setAdResources(NativeShowCallback ad) {
        // Sources are tried in order: a ready media view, then a cached bitmap, then a download of
        // getImageUrl.
        View mediaView = nativeData.getMediaView();
        if (mediaView != null) {
            // A view can have only one parent, so it is detached before the subclass adds it to
            // its own container.
            if(mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            // resourcesReady has to be true for bindAd to go on and show the ad.
            resourcesReady = true;
            setMediaViewParams(mediaView);
            return;
        }
        final String imageUrl = getImageUrl();
        Bitmap bitmap = nativeData.getBitmap();
        if (bitmap != null) {
            resourcesReady = true;
            setImageViewParams(bitmap);
            return;
        }

        // With no URL, resourcesReady stays false, so bindAd does nothing for this ad.
        if (TextUtils.isEmpty(imageUrl)) {
            // A retry count of -1 selects tracking a LOAD_FAILED URL instead of reporting an
            // error; onError and showAd use the same split.
            if (currentAd.getRetryCount() != -1) {
                currentAd.reportError(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 21), "", "");
            } else {
                NativeAdItem.trackUrl(currentAd.getParam(HexDecryptUtils.decrypt(new byte[]{}, 199)), NativeAdItem.Type.LOAD_FAILED, currentAd.getSlotId());
            }
            return;
        }

        loadImage(imageUrl, new AdImageLoader.AdImageListener() {
            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                // The ad may be gone by the time the download finishes; the result is then dropped
                // with only a log.
                if (currentAd == null) {
                    Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 50));
                    return;
                }

                if (bitmap == null) {
                    currentAd.reportError(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 232), "", "");
                    return;
                }

                if (bitmap.isRecycled()) {
                    currentAd.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 230), "", "");
                    return;
                }

                // Caching lets a later setAdResources take the bitmap branch without downloading
                // again.
                nativeData.cacheBitmap(bitmap);
                resourcesReady = true;
                setImageViewParams(bitmap);
                // If the template is not attached yet, showing waits for attachAndShow, whose
                // bindAd now finds resourcesReady true.
                if (getParent() == null) {
                    return;
                }
                // Views are bound to the ad data before the show is reported.
                if (currentViewBinder != null) {
                    dismiss(currentViewBinder.getModel());
                }

                // ad监听
                showAd(ad, getState());
            }

            @Override
            public void onError(String url, String reason) {
                if (currentAd == null) {
                    Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 13));
                    return;
                }
                // resourcesReady stays false here, so the ad is never shown from this load.
                if (currentAd.getRetryCount() != -1) {
                    currentAd.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 23), reason, "", "");
                } else {
                    NativeAdItem.trackUrl(currentAd.getParam(HexDecryptUtils.decrypt(new byte[]{}, 230)), NativeAdItem.Type.LOAD_FAILED, currentAd.getSlotId());
                }
            }
        });
    }

    /**
     * 赋值下载监听
     */
    public void setDownloadListener(final TextView view) {
        nativeData.setDownloadListener(new TemplateAdData.Callback() {

        });
    }

    public void setGGLogo(LinearLayout adContainer) {
        if (nativeData == null) {
            return;
        }
        // The source label is added only for a non-empty source, so the logo can be the bar's only
        // child.
        final String src = nativeData.getSource();
        if (!TextUtils.isEmpty(src)) {
            TextView tvSrc = new TextView(getContext());
            tvSrc.setId(R.id.tv_source);
            tvSrc.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 178)));
            tvSrc.setText(nativeData.getSource());
            tvSrc.setPadding(DeviceUtils.dp2px(getContext(), 5), 0, DeviceUtils.dp2px(getContext(), 5), 0);
            tvSrc.setGravity(Gravity.CENTER);
            tvSrc.setTextColor(Color.WHITE);
            tvSrc.setTextSize(10);
            tvSrc.setText(nativeData.getSource());
            adContainer.addView(tvSrc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The logo height is fixed at 15 dp; with a logo bitmap of 120x40 and a 45 px height the
        // width is 120/40*45 = 135 px, while the bundled drawable gets a fixed 30 dp width.
        int logoH = DeviceUtils.dp2px(getContext(), 15);
        int logoW;

        ImageView imag = new ImageView(getContext());
        if (nativeData.getLogoBitmap() != null) {
            // keep the logo's aspect ratio at the fixed height
            logoW = (int) ((float) nativeData.getLogoBitmap().getWidth() / nativeData.getLogoBitmap().getHeight() * logoH);
            imag.setImageBitmap(nativeData.getLogoBitmap());
        } else {
            logoW = DeviceUtils.dp2px(getContext(), 30);
            imag.setImageResource(R.drawable.ad_logo);
        }
        imag.setId(R.id.iv_ad_logo);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(logoW, DeviceUtils.dp2px(getContext(), 15));
        // The 10 dp left margin separates the logo from the source label.
        layoutParams.leftMargin = DeviceUtils.dp2px(getContext(), 10);
        adContainer.addView(imag, layoutParams);
    }

    @Override
    public void dismiss(NativeViewBinder bindAdParam) {
        try {
            nativeData.bindViewHolder(bindAdParam, registeredViews, (FrameLayout.LayoutParams) bindAdParam.getView().getLayoutParams());
        } catch (Exception e) {
            Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 61), e);
        }
        try {
            nativeData.bindViewGroup((ViewGroup)bindAdParam.getView(), registeredViews, bindAdParam.getView().getLayoutParams());
        } catch (Exception e) {
            Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 197), e);
        }
    }

    @Override
    public void bindAd(NativeShowCallback nativeAd) {
        // Before resources are ready nothing happens; onLoaded shows the ad later if the template
        // is attached by then.
        if (resourcesReady) {
            if (currentViewBinder != null) {
                dismiss(currentViewBinder.getModel());
            }
            showAd(nativeAd, getState());
        }
    }

    /**
     * CENTER_CROP fills the view and may cut the bitmap's edges; with no bitmap the view gets a
     * plain background colour instead.
     */
    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(HexDecryptUtils.decrypt(new byte[]{}, 116));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 182)));
        }
        return imageView;
    }

    /**
     * Downloads go through the shared AdImageLoader instance, which calls back with onLoaded or
     * onError.
     */
    public void loadImage(String imageUrl, final AdImageLoader.AdImageListener callback) {
        AdImageLoader.getSharedInstance().loadImage(getContext(), imageUrl, callback);
    }

    public int getTimeout(NativeAdItem config) {
        // A negative configured value falls back to 1000; zero is kept as it is.
        int localTimeout = config.getIntConfig(Base64DecryptUtils.decrypt(new byte[]{}, 141));
        if (localTimeout < 0) {
            localTimeout = 1000;
        }
        return localTimeout;
    }

    @Override
    public void showAd(NativeShowCallback view, String state) {
        // The current ad is released and prepared again before the show; with a retry count other
        // than -1 it is reloaded unless a parameter matches a fixed value case-insensitively, and
        // with -1 its SHOWN URL is tracked instead.
        if (currentAd != null) {
            currentAd.release();
            currentAd.prepare();
            if (currentAd.getRetryCount() != -1) {
                if (!Base64DecryptUtils.decrypt(new byte[]{}, 182).equalsIgnoreCase(currentAd.getParam(HexDecryptUtils.decrypt(new byte[]{}, 87)))) {
                    currentAd.reload();
                }
            } else {
                NativeAdItem.trackUrl(currentAd.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 243)), NativeAdItem.Type.SHOWN, currentAd.getSlotId());
            }
        }
        try {
            // An explicit callback receives the show; otherwise AdManager is notified. An
            // exception there is logged, so onShow still marks the ad as showing.
            if (view != null) {
                view.onShow(this, state);
            } else {
                AdManager.getInstance().notifyShow(this, state);
            }
        } catch (Exception e) {
            Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 168), e);
        }
        onShow(this, state);
    }

    /** The ids of the views the ad binds, set by the template. */
    public NativeViewBinder.Builder viewBinder;
    public boolean isFullScreen;

    /**
     * The name chain runs getState, getTemplateKey, getAdKey, getTemplateName, getAdType; the last
     * returns an empty string unless a subclass overrides one of the steps.
     */
    public String getState() {
        return getTemplateKey();
    }

    /** The template's key, passed with its show. */
    public String getAdKey() {
        return getTemplateName();
    }

    public String getTemplateName() {
        return getAdType();
    }

    public String getAdType() {
        return "";
    }

    /** Builds the template's views from the ad's data (called by the base's constructor). */
    @Override
    public void buildViews() {
        initViews();
    }

    /**
     * Empty hook for subclasses that keep the default buildViews.
     */
    public void initViews() {
    }

    @Override
    public String getTemplateKey() {
        return getAdKey();
    }

    /** Lays the template out in its container; true when it can take the ad's resources now. */
    public boolean setFullScreen() {
        return initLayoutParams();
    }

    public boolean initLayoutParams() {
        return buildLayout();
    }

    public boolean buildLayout() {
        return true;
    }

    @Override
    public boolean prepareLayout() {
        // The constructor calls this; it reaches buildLayout through setFullScreen and
        // initLayoutParams, so a subclass can override any of those steps.
        return setFullScreen();
    }

    @Override
    public void setBannerViewParams(NativeTemplate holder) {
        // No template is laid out from another here.
    }

    @Override
    public void reportShown(NativeShowCallback info, String state) {
        showAd(info, state);
    }

    /** Shows the template over the current activity's content, then binds and reports it. */
    @Override
    public void attachAndShow(NativeShowCallback info) {
        ViewGroup content = AdActivityProvider.getActivity().findViewById(android.R.id.content);
        content.addView(this);
        // currentViewBinder is replaced only when the template set a viewBinder; bindAd then binds
        // with it, and shows only if resources are ready.
        if (viewBinder != null) {
            currentViewBinder = viewBinder;
        }
        bindAd(info);
    }

    /** The template is on screen: its ad is marked shown. */
    public void onShow(View view, String state) {
        if (currentAd != null) {
            // setShowing receives the template key that showAd passed on.
            currentAd.setShowing(state);
        }
    }

    /** Closes the template (close button, countdown or the game). */
    public void onClose() {
        // Closing goes through release and destroy to the base's no-argument dismiss, so a
        // subclass can hook in at any of these levels.
        release();
    }

    public void release() {
        destroy();
    }

    /** Takes the template off the screen and lets its ad go. */
    public void destroy() {
        dismiss();
    }
}
