package ads.nativead.template.core;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.nativead.template.listener.NativeAdData;
import ads.nativead.template.listener.NativeViewBinder;

/** The native ad's data as a template view reads it (implemented by the native data holder). */
public interface TemplateAdData {
    NativeAdItem getAd();

    void release();

    String getTitle();

    String getDesc();

    String getButton();

    String getSource();

    List<String> getImageList();

    String getDefaultImageUrl();

    View getMediaView();

    Bitmap getBitmap();

    void cacheBitmap(Bitmap bitmap);

    Bitmap getLogoBitmap();

    void setDownloadListener(Callback callback);

    void bindViewHolder(NativeViewBinder holder, List<View> clickViews, FrameLayout.LayoutParams params);

    void bindViewGroup(ViewGroup group, List<View> clickViews, ViewGroup.LayoutParams params);

    /** Download progress of the ad's app, for the template's action button. */
    interface Callback extends NativeAdData.DownloadListener {
    }
}
