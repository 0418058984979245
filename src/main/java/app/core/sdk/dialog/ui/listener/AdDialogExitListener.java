/*
 * Reports a click with the stored position, tells the ad callback the ad id, then finishes the
 * activity and exits the process.
 */
package app.core.sdk.dialog.ui.listener;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.event.EventReporter;

import app.core.sdk.common.callback.AdCallback;

import java.util.HashMap;
import java.util.Map;

public class AdDialogExitListener implements View.OnClickListener {
    public final AdDialogBuilder builder;
    public final int position;

    public AdDialogExitListener(AdDialogBuilder builder, int i) {
        this.builder = builder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Map<String, Object> map;
        String event;
        // Primary and non-primary ads use separate event names and map keys; both maps carry only
        // the position.
        if (this.builder.adInfo.isPrimary()) {
            map = new HashMap<>();
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 104), Integer.valueOf(this.position));
            event = Base64DecryptUtils.decrypt(new byte[]{}, 211);
        } else {
            map = new HashMap<>();
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 1), Integer.valueOf(this.position));
            event = HexDecryptUtils.decrypt(new byte[]{}, 96);
        }
        // Reported, and the callback notified, before the exit below, since no code after
        // System.exit(0) runs.
        EventReporter.trackEventMap(event, map);
        AdCallback callback = this.builder.listener.callback;
        // The callback is optional; when it is null the report and the exit still happen.
        if (callback != null) {
            callback.onAdClicked(this.builder.adInfo.getAdId());
        }
        // closes the screen and ends the whole process
        this.builder.activity.finish();
        System.exit(0);
    }
}
