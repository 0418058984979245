package app.core.sdk.dialog.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import app.core.sdk.common.util.ContextProvider;
import app.core.sdk.common.util.Logger;

public class AdDialogCancelListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final Dialog val$dialog;
    public final TextView val$messageView;
    public final int val$pageIndex;
    public final ProgressBar val$titleView;

    public AdDialogCancelListener(AdDialogBuilder builder, Dialog dialog, TextView textView, ProgressBar progressBar, int i) {
        this.builder = builder;
        this.val$dialog = dialog;
        this.val$messageView = textView;
        this.val$titleView = progressBar;
        this.val$pageIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.val$dialog.dismiss();
        String adId = this.builder.adInfo.getAdId();
        String instanceId = ContextProvider.instanceId(Base64DecryptUtils.decrypt(new byte[]{}, 61), adId, "");
        if (this.builder.adInfo.getAdType() == 0) {
            this.builder.listener.startInstall(this.builder.view, instanceId, this.builder.adInfo, this.val$messageView, this.val$titleView, this.val$pageIndex);
        } else if (this.builder.adInfo.getAdType() != 1) {
            if (this.builder.adInfo.getAdType() == 2) {
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 216));
                if (DeviceInfo.openUri(this.builder.adInfo.getAdId())) {
                    return;
                }
                this.builder.listener.startInstall(this.builder.view, instanceId, this.builder.adInfo, this.val$messageView, this.val$titleView, this.val$pageIndex);
            }
        } else {
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 228));
            DeviceInfo.initialize(this.builder.view);
            if (DeviceInfo.openApp(this.builder.adInfo.getAdId())) {
                return;
            }
            this.builder.listener.startInstall(this.builder.view, instanceId, this.builder.adInfo, this.val$messageView, this.val$titleView, this.val$pageIndex);
        }
    }
}
