/*
 * Closes the dialog, then acts on the ad by its type. Type 0 calls the builder's listener to start
 * an install at once. Types 1 and 2 first try to open an app or a URI named by the ad id, and
 * start the same install only when that attempt returns false. The install gets the message view,
 * progress bar and position captured at construction.
 */
package app.core.sdk.dialog.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import app.core.sdk.common.util.FilePrefs;
import app.core.sdk.common.util.Logger;

public class AdDialogCancelListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final Dialog dialog;
    public final TextView messageView;
    /**
     * Index passed unchanged to the install call; this listener never reads it itself.
     */
    public final int position;
    public final ProgressBar progressBar;

    public AdDialogCancelListener(AdDialogBuilder builder, Dialog dialog, TextView textView, ProgressBar progressBar, int i) {
        this.builder = builder;
        this.dialog = dialog;
        this.messageView = textView;
        this.progressBar = progressBar;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Dismissed before branching, so the dialog closes even for an ad type other than 0, 1 or
        // 2, which then does nothing else.
        this.dialog.dismiss();
        String adId = this.builder.adInfo.getAdId();
        // Looked up under the ad id with an empty-string default, so an ad never stored still
        // reaches the install call with an empty instance id.
        String instanceId = FilePrefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 61), adId, "");
        if (this.builder.adInfo.getAdType() == 0) {
            this.builder.listener.startInstall(this.builder.activity, instanceId, this.builder.adInfo, this.messageView, this.progressBar, this.position);
        } else if (this.builder.adInfo.getAdType() != 1) {
            if (this.builder.adInfo.getAdType() == 2) {
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 216));
                if (DeviceInfo.openUri(this.builder.adInfo.getAdId())) {
                    return;
                }
                this.builder.listener.startInstall(this.builder.activity, instanceId, this.builder.adInfo, this.messageView, this.progressBar, this.position);
            }
        } else {
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 228));
            // Initialized with the activity right before openApp is called with the ad id.
            DeviceInfo.initialize(this.builder.activity);
            if (DeviceInfo.openApp(this.builder.adInfo.getAdId())) {
                return;
            }
            this.builder.listener.startInstall(this.builder.activity, instanceId, this.builder.adInfo, this.messageView, this.progressBar, this.position);
        }
    }
}
