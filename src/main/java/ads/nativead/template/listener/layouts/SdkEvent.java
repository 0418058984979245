package ads.nativead.template.listener.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.media.MediaView;
import com.fy.cjyxlm.mig.R;

import ads.nativead.template.core.AdSdkBridge;
import ads.nativead.template.listener.AppHolder;
import ads.nativead.template.listener.listener.NativeAdView;
import adsdk.core.common.base.internal.utils.device.DeviceUtils;

public class SdkEvent extends NativeAdView {
    public FrameLayout backgroundView;
    public MediaView closeButton;
    public LinearLayout contentView;

    public SdkEvent(Context context, AdSdkBridge adView) {
        super(context, adView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        closeButton.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {
        closeButton.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean buildLayout() {
        int x = Integer.parseInt(templateConfig.getValue(HexDecryptUtils.decrypt(new byte[]{}, 75)));
        int y = Integer.parseInt(templateConfig.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
        int width = Integer.parseInt(templateConfig.getValue(HexDecryptUtils.decrypt(new byte[]{}, 219)));
        int height = Integer.parseInt(templateConfig.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
        int sp2 = DeviceUtils.dp2px(getContext(), 2.0F);
        int xsize = DeviceUtils.dp2px(getContext(), 15.0F);
        //布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width * 6 / 5);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(sp2, sp2, sp2, sp2);
        backgroundView.addView(closeButton);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        backgroundView.addView(contentView, textLayoutParams);
        setGGLogo(contentView);
        ImageView gifImageView = new ImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        backgroundView.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageCloseView = new ImageView(getContext());
        imageCloseView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(xsize, xsize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.setMargins(sp2, sp2, sp2, sp2);
        backgroundView.addView(imageCloseView, closeParams);
        imageCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkEvent.this.onClose();
            }
        });
        FrameLayout.LayoutParams realLayoutParams = new FrameLayout.LayoutParams(width, height);
        realLayoutParams.topMargin = y;
        realLayoutParams.leftMargin = x;
        setLayoutParams(realLayoutParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public void exitGameFallback() {
        backgroundView = new FrameLayout(getContext());
        closeButton = new MediaView(getContext());
        contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.HORIZONTAL);
        backgroundView.setId(R.id.f4r);
        closeButton.setId(R.id.tps);
        contentView.setId(R.id.uad);
        addView(backgroundView);
        finishPending.add(backgroundView);
        AppHolder.Builder bridgeView = new AppHolder.Builder(backgroundView);
        bridgeView.setImageRes(R.id.tps);
        bridgeView.setLogoRes(R.id.uad);
        viewBinder = bridgeView;
    }

    @Override
    public String getTemplateName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 105);
    }
}
