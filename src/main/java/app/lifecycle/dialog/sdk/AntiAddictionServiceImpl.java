/*
 * Backs AntiAddictionService with AntiAddictionEngine and the shared AntiAddictionState. init
 * schedules the timed exit from the stored play time. Events go to the state, which records the
 * last id and tells every registered listener.
 */
package app.lifecycle.dialog.sdk;

import android.content.Context;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import app.lifecycle.core.base.service.api.AntiAddictionService;
import app.lifecycle.core.base.service.sdk.listener.AntiAddictionListener;
import app.lifecycle.core.base.util.Logger;

@ServiceImpl
public class AntiAddictionServiceImpl implements AntiAddictionService {

    @Override
    public void onEvent(int id) {
        // Events from this entry carry no data, so listeners receive null.
        AntiAddictionState.getInstance().notifyEvent(id, null);
    }

    @Override
    public void init(Context context) throws InterruptedException {
        AntiAddictionEngine event0 = AntiAddictionEngine.current();
        if (event0 != null) {
            event0.start(context);
        }

        String tag = HexDecryptUtils.decrypt(new byte[] {}, 211);
        String message = Base64DecryptUtils.decrypt(new byte[] {}, 115);
        Logger.logDebugWithTag(tag, message);
    }

    @Override
    public int getCurrentValue() {
        // The last event id passed to notifyEvent, or 0 before any event.
        return AntiAddictionState.getInstance().value;
    }

    @Override
    public void setListener(AntiAddictionListener listener) {
        // Null listeners are dropped, so the state's dispatch loop never calls one.
        if (listener == null) {
            return;
        }
        AntiAddictionState.getInstance().addListener(listener);
    }
}
