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
import com.admedia.MediaView;
import com.fy.cjyxlm.mig.R;

import pl.droidsonroids.gif.GifImageView;

import ads.nativead.common.template.ui.DensityUtils;
import ads.nativead.template.listener.ViewFactory;
import ads.nativead.template.listener.listener.TemplateView;

public class SdkEvent extends TemplateView {
    public FrameLayout backgroundView;
    public MediaView closeButton;
    public LinearLayout contentView;

    public SdkEvent(Context context, ads.nativead.template.listener.listener.TemplateView adView) {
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
        int sp2 = DensityUtils.dipToPx(getContext(), 2.0F);
        int xsize = DensityUtils.dipToPx(getContext(), 15.0F);
        //布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width * 6 / 5);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(sp2, sp2, sp2, sp2);
        backgroundView.addView(closeButton);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        backgroundView.addView(contentView, textLayoutParams);
        setGGLogo(contentView);
        GifImageView gifImageView = new GifImageView(getContext());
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
                SdkEvent.this.onCloseClicked();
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
        ViewFactory.BridgeView bridgeView = new ViewFactory.BridgeView(backgroundView);
        bridgeView.registerId(R.id.tps);
        bridgeView.registerAltId(R.id.uad);
        viewBridge = bridgeView;
    }

    @Override
    public String getTemplateName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 105);
    }
}
