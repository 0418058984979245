/*
 * Shows a view as a small panel in its own application window, centred at the bottom of the
 * hosting activity, and can remove it again after a delay. create stores the view and the delay.
 * show adds the view through the activity's WindowManager and schedules hide on the main looper,
 * and hide removes the view. Both use the showing flag so the view is never added or removed
 * twice. Each of them first checks that the view exists and that its activity is still valid.
 */
package sdk.ad.core.internal.impl.overlay;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import sdk.ad.core.internal.impl.util.ContextHolder;
import sdk.ad.core.internal.impl.util.Logger2;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView.DeviceInfoUtils;

import adsdk.core.common.base.internal.utils.ActivityUtils;

public class WindowToast {

    public WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public View contentView;
    public long delayMillis;
    public int offsetY;
    /**
     * True only between a successful addView and a successful removeView.
     */
    public boolean showing;

    public static WindowToast create(View view, long delayMillis) {
        WindowToast overlay = new WindowToast();
        overlay.contentView = view;
        overlay.delayMillis = delayMillis;
        return overlay;
    }

    public WindowToast() {
        layoutParams = createLayoutParams();
        // Vertical offset of 30 dp, converted to pixels once per instance.
        offsetY = DeviceInfoUtils.dpToPx(ContextHolder.getContext(), 30.0F);
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The window is not focusable and not touch-modal, so the panel takes no key focus and
        // touches outside it reach the activity window beneath.
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        // With bottom gravity, layoutParams.y is measured upward from the bottom edge, so offsetY
        // lifts the panel above that edge.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public final WindowManager getWindowManager(Activity activity) {
        if (windowManager == null) {
            // Resolved through the first activity seen and then cached. Later calls return that
            // same instance, even for another activity.
            windowManager = (WindowManager) activity.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 199));
        }
        return windowManager;
    }

    public void hide() {
        if (contentView == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 12), Base64DecryptUtils.decrypt(new byte[]{}, 251));
            return;
        }
        Activity activity = ActivityUtils.getActivity(contentView);
        if (ActivityUtils.isActivityInvalid(activity)) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 252), Base64DecryptUtils.decrypt(new byte[]{}, 169));
            return;
        }
        WindowManager manager = getWindowManager(activity);
        if (manager == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 23));
            return;
        } else if (this.showing) {
            try {
                manager.removeView(contentView);
                // Cleared only after removal succeeds, so a failed removal leaves showing true and
                // a later hide tries again.
                this.showing = false;
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 8), HexDecryptUtils.decrypt(new byte[]{}, 229), e);
            }
        }

    }

    public void show() {
        if (contentView == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 178), Base64DecryptUtils.decrypt(new byte[]{}, 27));
            return;
        }
        Activity activity = ActivityUtils.getActivity(contentView);
        if (ActivityUtils.isActivityInvalid(activity)) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 113));
            return;
        }
        WindowManager manager = getWindowManager(activity);
        if (manager == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 161));
            return;
        }
        if (!this.showing) {
            try {
                ViewGroup.LayoutParams viewParams = contentView.getLayoutParams();
                // Copies the view's own size when it has layout params; otherwise the window stays
                // WRAP_CONTENT. Copied values stay in the shared layoutParams for later shows.
                if (null != viewParams) {
                    layoutParams.width = viewParams.width;
                    layoutParams.height = viewParams.height;
                }
                layoutParams.y = offsetY;
                manager.addView(contentView, layoutParams);
                this.showing = true;
            } catch (Exception e) {
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 28), e);
            }

        }

        // remove the view again after the configured delay
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, delayMillis);
        }
    }
}
