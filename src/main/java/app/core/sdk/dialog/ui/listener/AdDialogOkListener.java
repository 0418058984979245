/*
 * Reports a click with the stored position, tells the ad callback the ad id, then dismisses the
 * dialog and leaves the activity open.
 */
package app.core.sdk.dialog.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.event.EventReporter;

import app.core.sdk.common.callback.AdCallback;

import java.util.HashMap;
import java.util.Map;

public class AdDialogOkListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final Dialog dialog;
    public final int position;

    public AdDialogOkListener(AdDialogBuilder builder, int i, Dialog dialog) {
        this.builder = builder;
        this.position = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Map<String, Object> map;
        String event;
        // Event name and map key depend on whether the ad is primary; the value is always the
        // position.
        if (this.builder.adInfo.isPrimary()) {
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 88), Integer.valueOf(this.position));
            event = HexDecryptUtils.decrypt(new byte[]{}, 254);
        } else {
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), Integer.valueOf(this.position));
            event = HexDecryptUtils.decrypt(new byte[]{}, 239);
        }
        EventReporter.trackEventMap(event, map);
        AdCallback callback = this.builder.listener.callback;
        // A null callback skips only the notification; the report has already been sent and the
        // dialog still closes.
        if (callback != null) {
            callback.onAdClicked(this.builder.adInfo.getAdId());
        }
        // Unlike the exit button, only the dialog closes here; the activity and process keep
        // running.
        this.dialog.dismiss();
    }
}
