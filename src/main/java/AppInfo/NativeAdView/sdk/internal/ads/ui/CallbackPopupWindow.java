/*
 * PopupWindow whose dismiss() may run a callback instead of closing, depending on which method
 * called it; dismissDirectly always closes.
 */
package AppInfo.NativeAdView.sdk.internal.ads.ui;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class CallbackPopupWindow extends PopupWindow {
    public DismissCallback dismissCallback;

    public interface DismissCallback {
        void onDismiss();
    }

    public CallbackPopupWindow(Context context) {
        super(context);
    }

    public CallbackPopupWindow(View contentView) {
        super(contentView);
    }

    @Override
    public void dismiss() {
        // When called from a specific caller, hand the dismissal to the callback instead
        StackTraceElement[] stackTraceElements = new Exception().getStackTrace();
        // Element 0 is dismiss() itself and element 1 its caller; if the caller matches but no
        // callback is set, the window still closes.
        if (stackTraceElements.length >= 2) {
            String methodName = stackTraceElements[1].getMethodName();
            if (HexDecryptUtils.decrypt(new byte[]{}, 68).equals(methodName)) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                    return;
                }
            }
        }
        dismissDirectly();
    }

    /**
     * Bypasses the caller check, so a callback can close the window without being re-entered.
     */
    public final void dismissDirectly() {
        super.dismiss();
    }

    public void setCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }
}
