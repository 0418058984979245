/*
 * Shows the jump prompt as a popup at the bottom of the foreground activity and closes it on
 * request. Each presenter joins PopupRegistry when it is constructed, so a forced dismiss request
 * issued anywhere closes its popup. dismiss closes the popup and also leaves the registry. show
 * builds the content view, wires its open and cancel buttons and its attach state to the caller's
 * DismissListener, and keeps the BottomPopup so that dismiss can close it.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.DismissObserver;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.PopupRegistry;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.TopActivityProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.NativeData;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ActivityUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.widget.BottomPopup;

public class StyleBPopupPresenter implements PopupPresenter, DismissObserver {

    /**
     * Set by show and cleared by dismiss; null while nothing is open.
     */
    public BottomPopup popup;

    public StyleBPopupPresenter() {
        PopupRegistry.getInstance().register(this);
    }

    /**
     * Only a forced request closes the popup; a request with false is ignored.
     */
    @Override
    public void onDismissRequest(boolean forceDismiss) {
        if (forceDismiss) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.close();
            popup = null;
        }
        // Unregistering happens even when no popup was open, and it is not undone, so after
        // dismiss this presenter gets no further dismiss requests even if show is called again.
        PopupRegistry.getInstance().unregister(this);
    }

    @Override
    public void show(NativeData nativeData, DismissListener listener) {
        // With no foreground activity, or one that is finishing or destroyed, nothing is shown and
        // the listener is never called.
        Activity activity = TopActivityProvider.getInstance().getActivity();
        if (activity == null || ActivityUtils.isInvalid(activity)) {
            return;
        }

        ActivatePopupStyleViewB contentView = ActivatePopupStyleViewB.a(activity);
        contentView.setImage(nativeData.getImage());
        contentView.setTitle(buildTitle(nativeData));
        contentView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClick(v);
                }
            }
        });
        contentView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAttached();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onDetached();
                }
            }
        });

        // The popup is created after all the listeners are attached, so the listener's onAttached
        // runs when show puts the view in a window.
        popup = BottomPopup.create(contentView, nativeData.getButtonText());
        popup.show();
    }

    /**
     * Joins fixed strings before and after the description; a null or empty description adds
     * nothing between them.
     */
    public final String buildTitle(NativeData nativeData) {
        return Base64DecryptUtils.decrypt(new byte[]{}, 52) +
                Base64DecryptUtils.decrypt(new byte[]{}, 125) +
                (TextUtils.isEmpty(nativeData.getDescription()) ? "" : nativeData.getDescription()) +
                HexDecryptUtils.decrypt(new byte[]{}, 236) +
                HexDecryptUtils.decrypt(new byte[]{}, 66);
    }
}
