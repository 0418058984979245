/*
 * Shows an image-only native ad template: a media view centred in a frame, a border overlay, a
 * source and logo bar at bottom right and a close button at top right. buildViews creates the
 * frame, media view and logo bar and registers the frame with a NativeViewBinder builder.
 * buildLayout, which needs those fields, reads the position and size from four templateConfig
 * values and stacks the layers. The ad's picture or media view is then placed inside the media
 * view.
 */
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
import adsdk.core.common.base.internal.utils.device.DeviceUtils;

import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;
import ads.nativead.template.listener.listener.NativeTemplateView;

public class ImageTemplateView extends NativeTemplateView {
    public FrameLayout frameView;
    public MediaView mediaView;
    public LinearLayout logoContainer;

    public ImageTemplateView(Context context, TemplateAdData adView) {
        super(context, adView);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The picture fills the media view; FIT_CENTER keeps its aspect ratio.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {
        mediaView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean buildLayout() {
        // A missing or non-numeric value makes Integer.parseInt throw NumberFormatException, and
        // nothing in this method catches it.
        int x = Integer.parseInt(templateConfig.getValue(HexDecryptUtils.decrypt(new byte[]{}, 75)));
        int y = Integer.parseInt(templateConfig.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
        int width = Integer.parseInt(templateConfig.getValue(HexDecryptUtils.decrypt(new byte[]{}, 219)));
        int height = Integer.parseInt(templateConfig.getValue(Base64DecryptUtils.decrypt(new byte[]{}, 78)));
        // sp2 is the 2 dp margin used around the media view and the close button; xsize is the 15
        // dp side of the close button.
        int sp2 = DeviceUtils.dp2px(getContext(), 2.0F);
        int xsize = DeviceUtils.dp2px(getContext(), 15.0F);
        //布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width * 6 / 5);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(sp2, sp2, sp2, sp2);
        mediaView.setLayoutParams(layoutParams);
        // Children are added in drawing order: media first, then the logo bar, then the border
        // over both, then the close button on top where it receives taps.
        frameView.addView(mediaView);
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        frameView.addView(logoContainer, textLayoutParams);
        setGGLogo(logoContainer);
        ImageView gifImageView = new ImageView(getContext());
        gifImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        frameView.addView(gifImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageCloseView = new ImageView(getContext());
        imageCloseView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(xsize, xsize);
        closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
        closeParams.setMargins(sp2, sp2, sp2, sp2);
        frameView.addView(imageCloseView, closeParams);
        // Tapping close runs onClose, which the base chains through release and destroy to
        // dismiss().
        imageCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageTemplateView.this.onClose();
            }
        });
        // The template's outer size and position come straight from the configured width, height,
        // x and y.
        FrameLayout.LayoutParams realLayoutParams = new FrameLayout.LayoutParams(width, height);
        realLayoutParams.topMargin = y;
        realLayoutParams.leftMargin = x;
        setLayoutParams(realLayoutParams);
        setBackgroundColor(Color.WHITE);
        return true;
    }

    @Override
    public void buildViews() {
        // Only the frame is registered for binding, and the binder gets image and logo ids but no
        // call-to-action id.
        frameView = new FrameLayout(getContext());
        mediaView = new MediaView(getContext());
        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        frameView.setId(R.id.f4r);
        mediaView.setId(R.id.tps);
        logoContainer.setId(R.id.uad);
        addView(frameView);
        registeredViews.add(frameView);
        NativeViewBinder.Builder bridgeView = new NativeViewBinder.Builder(frameView);
        bridgeView.setImageRes(R.id.tps);
        bridgeView.setLogoRes(R.id.uad);
        viewBinder = bridgeView;
    }

    @Override
    public String getTemplateName() {
        // Overrides the base's name chain, so getState and getTemplateKey return this value.
        return HexDecryptUtils.decrypt(new byte[]{}, 105);
    }
}
