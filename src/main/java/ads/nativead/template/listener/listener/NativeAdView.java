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
import ads.nativead.template.ad.AdInfo;
import ads.nativead.template.core.AdManager;
import ads.nativead.template.core.AdSdkBridge;
import ads.nativead.template.core.NtpClient;
import ads.nativead.template.core.listener.AdListener;
import ads.nativead.template.listener.AppHolder;
import adsdk.core.ads.common.image.AdImageLoader;
import adsdk.core.common.base.internal.utils.device.DeviceUtils;

public abstract class NativeAdView extends AdListener {
    public NativeAdView(Context context, AdSdkBridge adSdkBridge) {
        this(context, null, adSdkBridge);
    }

    public NativeAdView(Context context, AttributeSet attrs, AdSdkBridge adSdkBridge) {
        this(context, attrs, 0, adSdkBridge);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr, AdSdkBridge adSdkBridge) {
        super(context, attrs, defStyleAttr, adSdkBridge);

        if (applyLayout()) {
            setAdResources(null);
        }
    }

    public String getImageUrl() {
        if (calculateInSampleSize != null) {
            List<String> imageList = calculateInSampleSize.getImageList();
            if (imageList != null && imageList.size() > 0) {
                for (String image: imageList) {
                    if (!TextUtils.isEmpty(image)) {
                        return image;
                    }
                }
            }
            return calculateInSampleSize.getDefaultImageUrl();
        }
        return null;
    }

    @Override
    public void setAdResources(AdInfo ad) {
        View mediaView = calculateInSampleSize.getMediaView();
        if (mediaView != null) {
            if(mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            applyLayout = true;
            setMediaViewParams(mediaView);
            return;
        }
        final String imageUrl = getImageUrl();
        Bitmap bitmap = calculateInSampleSize.getBitmap();
        if (bitmap != null) {
            applyLayout = true;
            setImageViewParams(bitmap);
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            if (decryptUtils.getRetryCount() != -1) {
                decryptUtils.reportError(HexDecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 21), "", "");
            } else {
                NtpClient.logError(decryptUtils.resolveKey(HexDecryptUtils.decrypt(new byte[]{}, 199)), NtpClient.Type.LOAD_FAILED, decryptUtils.getSlotId());
            }
            return;
        }

        loadImage(imageUrl, new AdImageLoader.AdImageListener() {
            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                if (decryptUtils == null) {
                    Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 50));
                    return;
                }

                if (bitmap == null) {
                    decryptUtils.reportError(HexDecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 232), "", "");
                    return;
                }

                if (bitmap.isRecycled()) {
                    decryptUtils.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 43), Base64DecryptUtils.decrypt(new byte[]{}, 230), "", "");
                    return;
                }

                calculateInSampleSize.cacheBitmap(bitmap);
                applyLayout = true;
                setImageViewParams(bitmap);
                if (exitGameFallback != null) {
                    finishPending(exitGameFallback.getModel());
                }

                // ad监听
                showAd(ad, getState());
            }

            @Override
            public void onError(String url, String reason) {
                if (decryptUtils == null) {
                    Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 13));
                    return;
                }
                if (decryptUtils.getRetryCount() != -1) {
                    decryptUtils.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 23), reason, "", "");
                } else {
                    NtpClient.logError(decryptUtils.resolveKey(HexDecryptUtils.decrypt(new byte[]{}, 230)), NtpClient.Type.LOAD_FAILED, decryptUtils.getSlotId());
                }
            }
        });
    }

    /**
     * 赋值下载监听
     */
    public void setDownloadListener(final TextView view) {
        calculateInSampleSize.addToParent(new AdSdkBridge.Callback() {

        });
    }

    public void setGGLogo(LinearLayout adContainer) {
        if (calculateInSampleSize == null) {
            return;
        }
        final String src = calculateInSampleSize.getSource();
        if (!TextUtils.isEmpty(src)) {
            TextView tvSrc = new TextView(getContext());
            tvSrc.setId(R.id.tv_source);
            tvSrc.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 178)));
            tvSrc.setText(calculateInSampleSize.getSource());
            tvSrc.setPadding(DeviceUtils.dp2px(getContext(), 5), 0, DeviceUtils.dp2px(getContext(), 5), 0);
            tvSrc.setGravity(Gravity.CENTER);
            tvSrc.setTextColor(Color.WHITE);
            tvSrc.setTextSize(10);
            tvSrc.setText(calculateInSampleSize.getSource());
            adContainer.addView(tvSrc, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        int logoH = DeviceUtils.dp2px(getContext(), 15);
        int logoW;

        ImageView imag = new ImageView(getContext());
        if (calculateInSampleSize.getLogoBitmap() != null) {
            // keep the logo's aspect ratio at the fixed height
            logoW = (int) ((float) calculateInSampleSize.getLogoBitmap().getWidth() / calculateInSampleSize.getLogoBitmap().getHeight() * logoH);
            imag.setImageBitmap(calculateInSampleSize.getLogoBitmap());
        } else {
            logoW = DeviceUtils.dp2px(getContext(), 30);
            imag.setImageResource(R.drawable.ad_logo);
        }
        imag.setId(R.id.iv_ad_logo);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(logoW, DeviceUtils.dp2px(getContext(), 15));
        layoutParams.leftMargin = DeviceUtils.dp2px(getContext(), 10);
        adContainer.addView(imag, layoutParams);
    }

    @Override
    public void finishPending(AppHolder bindAdParam) {
        try {
            calculateInSampleSize.attachLayoutParams(bindAdParam, finishPending, (FrameLayout.LayoutParams) bindAdParam.getView().getLayoutParams());
        } catch (Exception e) {
            Logger.logDebugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 61), e);
        }
        try {
            calculateInSampleSize.addToContainer((ViewGroup)bindAdParam.getView(), finishPending, bindAdParam.getView().getLayoutParams());
        } catch (Exception e) {
            Logger.logDebugWithThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 197), e);
        }
    }

    @Override
    public void bindAd(AdInfo nativeAd) {
        if (applyLayout) {
            if (exitGameFallback != null) {
                finishPending(exitGameFallback.getModel());
            }
            showAd(nativeAd, getState());
        }
    }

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

    public void loadImage(String imageUrl, final AdImageLoader.AdImageListener callback) {
        AdImageLoader.getSharedInstance().loadImage(getContext(), imageUrl, callback);
    }

    public int getTimeout(NtpClient config) {
        int localTimeout = config.getIntConfig(Base64DecryptUtils.decrypt(new byte[]{}, 141));
        if (localTimeout < 0) {
            localTimeout = 1000;
        }
        return localTimeout;
    }

    @Override
    public void showAd(AdInfo view, String state) {
        if (decryptUtils != null) {
            decryptUtils.release();
            decryptUtils.prepare();
            if (decryptUtils.getRetryCount() != -1) {
                if (!Base64DecryptUtils.decrypt(new byte[]{}, 182).equalsIgnoreCase(decryptUtils.resolveKey(HexDecryptUtils.decrypt(new byte[]{}, 87)))) {
                    decryptUtils.reload();
                }
            } else {
                NtpClient.logError(decryptUtils.resolveKey(Base64DecryptUtils.decrypt(new byte[]{}, 243)), NtpClient.Type.SHOWN, decryptUtils.getSlotId());
            }
        }
        try {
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
    public AppHolder.Builder viewBinder;
    public boolean isFullScreen;

    public String getState() {
        return cacheBitmap();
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
    public void exitGameFallback() {
        initViews();
    }

    public void initViews() {
    }

    @Override
    public String cacheBitmap() {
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
    public boolean applyLayout() {
        return setFullScreen();
    }

    @Override
    public void setBannerViewParams(ads.nativead.template.core.listener.AppHolder holder) {
        // No template is laid out from another here.
    }

    @Override
    public void context(AdInfo info, String state) {
        showAd(info, state);
    }

    /** Shows the template over the current activity's content, then binds and reports it. */
    @Override
    public void DecryptUtils(AdInfo info) {
        ViewGroup content = AdActivityProvider.getActivity().findViewById(android.R.id.content);
        content.addView(this);
        if (viewBinder != null) {
            exitGameFallback = viewBinder;
        }
        bindAd(info);
    }

    /** The template is on screen: its ad is marked shown. */
    public void onShow(View view, String state) {
        if (decryptUtils != null) {
            decryptUtils.setShowing(state);
        }
    }

    /** Closes the template (close button, countdown or the game). */
    public void onClose() {
        release();
    }

    public void release() {
        destroy();
    }

    /** Takes the template off the screen and lets its ad go. */
    public void destroy() {
        finishPending();
    }
}
