package app.core.sdk.dialog.ui.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import app.core.sdk.common.util.ContextProvider;
import app.core.sdk.common.util.Logger;

public class AdDialogRetryListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final ProgressBar val$adInfo;
    public final TextView val$messageView;
    public final int val$pageIndex;
    public final TextView val$titleView;

    public AdDialogRetryListener(AdDialogBuilder builder, TextView titleView, TextView messageView, ProgressBar progressBar, int i) {
        this.builder = builder;
        this.val$titleView = titleView;
        this.val$messageView = messageView;
        this.val$adInfo = progressBar;
        this.val$pageIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String adId = this.builder.adInfo.getAdId();
        String instanceId = ContextProvider.instanceId(Base64DecryptUtils.decrypt(new byte[]{}, 93), adId, "");
        if (this.builder.adInfo.getAdType() == 0) {
            this.builder.listener.startDownload(this.builder.view, instanceId, this.builder.adInfo, this.val$titleView, this.val$messageView, this.val$adInfo, this.val$pageIndex);
        } else if (this.builder.adInfo.getAdType() != 1) {
            if (this.builder.adInfo.getAdType() == 2) {
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 245));
                if (DeviceInfo.openUri(this.builder.adInfo.getAdId())) {
                    return;
                }
                this.builder.listener.startDownload(this.builder.view, instanceId, this.builder.adInfo, this.val$titleView, this.val$messageView, this.val$adInfo, this.val$pageIndex);
            }
        } else {
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 132));
            String packageName = this.builder.adInfo.getAdId();
            DeviceInfo.initialize(this.builder.view);
            if (DeviceInfo.openApp(packageName)) {
                return;
            }
            this.builder.listener.startDownload(this.builder.view, instanceId, this.builder.adInfo, this.val$titleView, this.val$messageView, this.val$adInfo, this.val$pageIndex);
        }
    }
}
