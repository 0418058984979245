package ads.nativead.template.core;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.nativead.template.listener.AppHolder;

/** The native ad's data as a template view reads it (implemented by the native data holder). */
public interface AdSdkBridge {
    NtpClient getDecrypt();

    void hide();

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

    void addToParent(Callback callback);

    void attachLayoutParams(AppHolder holder, List<View> clickViews, FrameLayout.LayoutParams params);

    void addToContainer(ViewGroup group, List<View> clickViews, ViewGroup.LayoutParams params);

    /** Download progress of the ad's app, for the template's action button. */
    interface Callback extends ads.nativead.template.listener.AdListener.NativeAdView {
    }
}
