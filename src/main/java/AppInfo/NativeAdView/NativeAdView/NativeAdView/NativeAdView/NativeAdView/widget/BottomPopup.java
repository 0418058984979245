/*
 * Puts a content view in a CallbackPopupWindow that is as wide as its parent and as tall as its
 * content. The popup is shown against the activity's decor view at the bottom of the window and
 * closed through dismissDirectly.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import AppInfo.NativeAdView.sdk.internal.ads.ui.CallbackPopupWindow;

/** Shows a view in a popup at the bottom of its activity's window, labelled with its button's text. */
public class BottomPopup {
    public final CallbackPopupWindow window;
    public final View contentView;

    public BottomPopup(View contentView, String buttonText) {
        this.contentView = contentView;
        // The button text becomes the view's content description, which accessibility services
        // read; it is not drawn as text here.
        contentView.setContentDescription(buttonText);
        window = new CallbackPopupWindow(contentView);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static BottomPopup create(View contentView, String buttonText) {
        return new BottomPopup(contentView, buttonText);
    }

    public void show() {
        // The content view's context must be an Activity, or this cast throws; that activity's
        // decor view anchors the popup.
        View anchor = ((Activity) contentView.getContext()).getWindow().getDecorView();
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void close() {
        window.dismissDirectly();
    }
}
