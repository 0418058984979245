/*
 * An implementation shows a prompt for an ActivateInfo and reports button clicks, showing and
 * dismissal through DismissListener; dismiss hides it.
 */
package AppInfo.sdk.ad.internal.core.activate.popup;

import android.view.View;

import AppInfo.sdk.ad.internal.core.activate.ActivateInfo;

/**
 * 激活提示弹窗接口
 */
public interface ActivatePrompt {

    void dismiss();

    void show(ActivateInfo info, DismissListener listener);

    interface DismissListener {

        void onCancelClick(View view);

        void onOpenClick(View view);

        void onShow();

        void onDismiss();
    }
}
