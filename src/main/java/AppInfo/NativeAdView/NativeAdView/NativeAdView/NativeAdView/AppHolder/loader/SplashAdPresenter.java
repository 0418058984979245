/*
 * Adds a splash ad's image to a container and removes it again, doing all view work on the UI
 * thread. show decodes the ad's local image file into a full-size, center-cropped ImageView. The
 * container and view from the latest show are kept in fields so that destroy knows what to remove.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.AppHolder.loader;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.utils.ThreadUtils;

/** Shows a splash ad: its cached image fills the container until destroyed. */
public class SplashAdPresenter {
    public ViewGroup container;
    public ImageView imageView;

    /**
     * adInfo must already carry a local image path. The container is recorded on the UI thread, at
     * the same moment the view is added.
     */
    public void show(final BaseAdInfo adInfo, final ViewGroup container, SplashAd.SplashAdListener listener) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAdPresenter.this.container = container;
                imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(BitmapFactory.decodeFile(adInfo.getImgLocalPath()));
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void destroy() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if nothing has been shown; clearing imageView makes a repeated
                // destroy a no-op.
                if (container != null && imageView != null) {
                    container.removeView(imageView);
                    imageView = null;
                }
            }
        });
    }
}
