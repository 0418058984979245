/*
 * Shows an activation prompt as a non-cancelable Dialog over the front activity and forwards its
 * cancel and open buttons to the caller's listener. Each instance registers with ActivateMonitor
 * when constructed and closes when the monitor reports done, or after the info's show duration.
 * dismiss also unregisters the instance, and show does not register it again. After its first
 * dismiss an instance therefore closes only by its timer or by another dismiss call.
 */
package AppInfo.sdk.ad.internal.core.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import AppInfo.sdk.ad.internal.core.activate.ActivateInfo;
import AppInfo.sdk.ad.internal.core.common.ActivateListener;
import AppInfo.sdk.ad.internal.core.common.ActivateMonitor;
import AppInfo.sdk.ad.internal.core.common.TopActivityProvider;
import AppInfo.sdk.ad.internal.core.util.ActivityStateUtils;
import AppInfo.sdk.ad.internal.core.util.ContextProvider;
import AppInfo.sdk.ad.internal.core.util.ResourceUtils;
import AppInfo.sdk.ad.internal.core.util.display.DisplayUtils;

/**
 * 激活提示弹窗
 */
public class ActivatePromptStyleA implements ActivatePrompt, ActivateListener {

    /**
     * The current dialog. Null before show, and set back to null after a showing dialog is
     * dismissed.
     */
    public Dialog dialog;

    public ActivatePromptStyleA() {
        ActivateMonitor.getInstance().addListener(this);
    }

    /**
     * Only done=true closes the prompt; false is ignored.
     */
    @Override
    public void onStatusChanged(boolean done) {
        if (done) {
            dismiss();
        }
    }

    /**
     * Can be called repeatedly: only a showing dialog is dismissed and cleared, and removing a
     * listener that is not registered does nothing. Dismissing the dialog fires the
     * OnDismissListener, which calls listener.onDismiss.
     */
    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        ActivateMonitor.getInstance().removeListener(this);
    }

    @Override
    public void show(ActivateInfo info, final ActivatePrompt.DismissListener listener) {
        // A null info, or no live activity in front, returns without showing anything.
        if (info == null) {
            return;
        }
        Activity activity = TopActivityProvider.getInstance().getActivity();
        if (activity == null || ActivityStateUtils.isActivityDestroyed(activity)) {
            return;
        }
        ActivatePopupStyleViewA styleViewA = ActivatePopupStyleViewA.a(activity);
        styleViewA.setTitle(buildTitle(info));
        styleViewA.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        styleViewA.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClick(v);
                }
            }
        });
        // 定时关闭
        styleViewA.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs getShowDuration milliseconds after posting; with 5000, the prompt closes
                // about five seconds later. If the prompt was already dismissed, this call only
                // repeats the unregistering.
                dismiss();
            }
        }, info.getShowDuration());
        // The style is looked up by name. ResourceUtils returns 0 when the style is absent, and
        // the Dialog then uses the activity's default theme.
        dialog = new Dialog(activity, ResourceUtils.getStyleId(Base64DecryptUtils.decrypt(new byte[]{}, 63)));
        dialog.setContentView(styleViewA);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        adjustWindowSize(dialog);
        // Neither back nor outside touches close the dialog; it closes only through dismiss, from
        // the timer, a done status or the caller.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 构建标题
     * @param info   激活信息
     * @return 标题文本
     */
    public final String buildTitle(ActivateInfo info) {
        // Joins fixed text pieces around the app name. A null or empty name leaves only the fixed
        // pieces.
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 26)).append(Base64DecryptUtils.decrypt(new byte[]{}, 89)).append(TextUtils.isEmpty(info.getAppName()) ? "" : info.getAppName()).append(Base64DecryptUtils.decrypt(new byte[]{}, 72)).append(Base64DecryptUtils.decrypt(new byte[]{}, 14)).toString();
    }

    /**
     * 设置窗口宽高
     * @param dialog 弹窗
     */
    public final void adjustWindowSize(Dialog dialog) {
        // Example: on a 1080 px wide screen at density 3.0, the margin is dp2px(12) = 36 px, so
        // the window is 1080 − 72 = 1008 px wide and its height wraps the content. Returns without
        // changes if the window or its attributes are null.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        int w = DisplayUtils.getScreenWidth(ContextProvider.getContext());
        int margin = DisplayUtils.dp2px(ContextProvider.getContext(), 12.0F);
        params.width = w - margin * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
