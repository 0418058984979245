/*
 * Logs a label string when a received broadcast's action equals one of two strings fixed in the
 * code. Broadcasts with any other action are ignored and produce no output.
 */
package com.xiaomi.onetrack.context;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public final class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String actionName = "";
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 12))
                || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) {
            // Within a matched action, a second comparison picks the label. When it fails, the
            // HexDecryptUtils string is used instead, so every matched action is logged with a
            // non-empty choice rather than the initial empty actionName.
            if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 156))) {
                actionName = Base64DecryptUtils.decrypt(new byte[]{}, 185);
            } else {
                actionName = HexDecryptUtils.decrypt(new byte[]{}, 80);
            }
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 231), actionName);
        }

    }
}
