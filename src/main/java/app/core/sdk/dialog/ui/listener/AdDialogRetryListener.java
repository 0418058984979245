/*
 * Restarts the ad action without closing the dialog. Type 0 calls the builder's listener to start
 * a download at once. Types 1 and 2 first try to open an app or a URI named by the ad id, and
 * download only when that attempt fails. The title, message and progress views captured at
 * construction are passed to the download call.
 */
package app.core.sdk.dialog.ui.listener;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import app.core.sdk.common.util.FilePrefs;
import app.core.sdk.common.util.Logger;

public class AdDialogRetryListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final int position;
    public final TextView titleView;

    public AdDialogRetryListener(AdDialogBuilder builder, TextView titleView, TextView messageView, ProgressBar progressBar, int i) {
        this.builder = builder;
        this.titleView = titleView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // There is no dismiss here, unlike the dialog-closing handler, so the dialog stays on
        // screen while the chosen action runs.
        String adId = this.builder.adInfo.getAdId();
        // Same lookup as the install path: the instance id is stored under the ad id, with an
        // empty string when absent.
        String instanceId = FilePrefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 93), adId, "");
        if (this.builder.adInfo.getAdType() == 0) {
            this.builder.listener.startDownload(this.builder.activity, instanceId, this.builder.adInfo, this.titleView, this.messageView, this.progressBar, this.position);
        } else if (this.builder.adInfo.getAdType() != 1) {
            if (this.builder.adInfo.getAdType() == 2) {
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 245));
                if (DeviceInfo.openUri(this.builder.adInfo.getAdId())) {
                    return;
                }
                this.builder.listener.startDownload(this.builder.activity, instanceId, this.builder.adInfo, this.titleView, this.messageView, this.progressBar, this.position);
            }
        } else {
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 132));
            // For type 1 the ad id is the package name to launch; a true result from openApp ends
            // the click without a download.
            String packageName = this.builder.adInfo.getAdId();
            DeviceInfo.initialize(this.builder.activity);
            if (DeviceInfo.openApp(packageName)) {
                return;
            }
            this.builder.listener.startDownload(this.builder.activity, instanceId, this.builder.adInfo, this.titleView, this.messageView, this.progressBar, this.position);
        }
    }
}
