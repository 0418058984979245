/*
 * Positions a native ad template from a JSON layout held in templateConfig. A text background, a
 * title area bound as the call-to-action and an image container each get a rectangle from the
 * JSON, and the template itself takes the bounding box of all three. buildViews creates the views,
 * stacks them in a FrameLayout and hands their ids to a NativeViewBinder builder. buildLayout
 * reads the fields that buildViews assigns, places the views, and adds the source and logo bar
 * inside the image container. setImageViewParams and setMediaViewParams then fill the image
 * container with the ad's picture or media view.
 */
package ads.nativead.template.listener.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.agent.base.core.util.Logger;
import ads.nativead.template.core.TemplateAdData;
import ads.nativead.template.listener.NativeViewBinder;
import ads.nativead.template.listener.listener.NativeTemplateView;

public class ConfigTemplateView extends NativeTemplateView {
    public FrameLayout rootView;
    public View textBackgroundView;
    public FrameLayout imageContainer;
    public TextView titleView;
    public LinearLayout bottomBar;

    /**
     * By the time the log runs, the NativeTemplateView constructor has already laid the template
     * out and, when that returned true, started loading the ad's picture or media.
     */
    public ConfigTemplateView(Context context, TemplateAdData view) {
        super(context, view);
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 121) + view);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The picture fills the image container, centred; FIT_CENTER keeps its aspect ratio, so a
        // bitmap of a different shape leaves empty bands at the sides or top and bottom.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.jmg);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageContainer.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View view) {
        // A media view fills the container the same way; the base detaches it from any earlier
        // parent before this call.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        imageContainer.addView(view, layoutParams);
    }

    @Override
    public boolean buildLayout() {
        try {
            // A string that is not valid JSON lands in the JSONException handler, which skips all
            // positioning, yet the logo bar is still added and the views still registered further
            // down.
            String res = templateConfig.getValue(HexDecryptUtils.decrypt(new byte[]{}, 197));
            JSONObject json = new JSONObject(res);
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 3) + res);
            JSONObject contentLayout = json.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 228));
            JSONArray items = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 78));
            // Positioning needs a non-empty item array and a content-layout object; without them
            // the views keep the wrap-content defaults from buildViews and the template keeps
            // whatever layout params it had.
            if (items != null && items.length() > 0 && contentLayout != null) {
                // Item 0 describes the text background and an optional item 1 the title area; item
                // 1's colour goes to titleView while item 0's colour goes to textBackgroundView.
                JSONObject msgItem = items.optJSONObject(0);
                JSONObject btnItem = null;
                if (items.length() > 1) {
                    btnItem = items.optJSONObject(1);
                    if (btnItem != null) {
                        String msgColor = btnItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 250));
                        if (!TextUtils.isEmpty(msgColor) && msgColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                            titleView.setBackgroundColor(Color.parseColor(msgColor));
                        }
                    }
                }
                String backColor = msgItem.optString(Base64DecryptUtils.decrypt(new byte[]{}, 67));
                if (!TextUtils.isEmpty(backColor) && backColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
                    textBackgroundView.setBackgroundColor(Color.parseColor(backColor));
                }

                // optInt yields 0 for a missing or non-numeric key, so an absent coordinate or
                // size puts that edge at 0.
                int msgx = msgItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 232));
                int msgy = msgItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 169));
                int msgw = msgItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 72));
                int msgh = msgItem.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 61));
                int msgr = msgx + msgw;
                int msgb = msgy + msgh;
                // Without a second item the title area takes exactly the text background's
                // rectangle.
                int btnx = msgx;
                int btny = msgy;
                int btnw = msgw;
                int btnh = msgh;
                int btnr = msgr;
                int btnb = msgb;
                if (btnItem != null) {
                    btnx = btnItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 106));
                    btny = btnItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 17));
                    btnw = btnItem.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                    btnh = btnItem.optInt(HexDecryptUtils.decrypt(new byte[]{}, 47));
                    btnr = btnx + btnw;
                    btnb = btny + btnh;
                }

                int imgx = contentLayout.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 36));
                int imgy = contentLayout.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 198));
                int imgw = contentLayout.optInt(HexDecryptUtils.decrypt(new byte[]{}, 87));
                int imgh = contentLayout.optInt(HexDecryptUtils.decrypt(new byte[]{}, 220));
                int imgr = imgx + imgw;
                int imgb = imgy + imgh;

                // The template's rectangle is the union of the three. Example: image at (50,200)
                // sized 300x150 gives right 350, bottom 350; text at (50,360) sized 300x40 gives
                // right 350, bottom 400; with no second item the title copies the text. Then x=50,
                // y=200, width=350-50=300, height=400-200=200.
                int x = Math.min(Math.min(msgx, btnx), imgx);
                int y = Math.min(Math.min(msgy, btny), imgy);
                int rx = Math.max(Math.max(msgr, btnr), imgr);
                int by = Math.max(Math.max(msgb, btnb), imgb);
                int width = rx - x;
                int height = by - y;
                FrameLayout.LayoutParams realLayoutParams = new FrameLayout.LayoutParams(width, height);
                // Margins place the template inside its parent, which therefore has to accept
                // FrameLayout.LayoutParams.
                realLayoutParams.topMargin = y;
                realLayoutParams.leftMargin = x;
                setLayoutParams(realLayoutParams);
                // 文字背景
                FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(msgw,msgh);
                // Child offsets are measured from the union's top-left corner; in the example
                // above the text background sits 360-200=160 down and 0 across.
                titleLayoutParams.topMargin = msgy - y;
                titleLayoutParams.leftMargin= msgx - x;
                textBackgroundView.setLayoutParams(titleLayoutParams);
                // 文字
                FrameLayout.LayoutParams tv_titleLayoutParams = new FrameLayout.LayoutParams(btnw,btnh);
                tv_titleLayoutParams.topMargin = btny - y;
                tv_titleLayoutParams.leftMargin= btnx - x;
                titleView.setLayoutParams(tv_titleLayoutParams);
                // 图片参数
                FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(imgw,imgh);
                imgLayoutParams.topMargin = imgy - y;
                imgLayoutParams.leftMargin= imgx - x;
                imageContainer.setLayoutParams(imgLayoutParams);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }


        // The bar sits in the bottom-right corner of the image container, drawn over the picture.
        FrameLayout.LayoutParams nativeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageContainer.addView(bottomBar, nativeLp);

        // setGGLogo fills the bar with the optional source label and the ad logo.
        setGGLogo(bottomBar);

        // These three views are what dismiss(NativeViewBinder) passes to the ad data's binding
        // calls.
        registeredViews.add(textBackgroundView);
        registeredViews.add(imageContainer);
        registeredViews.add(titleView);
        // Always true, so the base constructor goes on to load the ad's resources even when the
        // JSON was unusable.
        return true;
    }

    @Override
    public void buildViews() {
        imageContainer = new FrameLayout(getContext());
        textBackgroundView = new View(getContext());
        titleView = new TextView(getContext());
        rootView = new FrameLayout(getContext());
        bottomBar = new LinearLayout(getContext());
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        // Add order sets drawing order: image container at the back, text background over it,
        // title on top.
        rootView.addView(imageContainer);
        rootView.addView(textBackgroundView);
        rootView.addView(titleView);
        // rootView wraps its content, so its size follows the layout params buildLayout later sets
        // on the children.
        addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageContainer.setId(R.id.tps);
        textBackgroundView.setId(R.id.f4r);
        titleView.setId(R.id.i12);
        // Both start transparent; buildLayout colours them only when the JSON supplies a colour.
        textBackgroundView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        bottomBar.setId(R.id.uad);
        // The binder is built on rootView: the title id is bound as call-to-action, the image
        // container as image and the bottom bar as logo; attachAndShow copies it into
        // currentViewBinder.
        NativeViewBinder.Builder bridgeView = new NativeViewBinder.Builder(rootView);
        bridgeView.setCtaRes(R.id.i12);
        bridgeView.setImageRes(R.id.tps);
        bridgeView.setLogoRes(R.id.uad);
        viewBinder = bridgeView;
    }

    @Override
    public String getTemplateName() {
        // The base's getState, getAdKey and getTemplateKey all resolve to this value through
        // getTemplateName.
        return Base64DecryptUtils.decrypt(new byte[]{}, 22);
    }
}
